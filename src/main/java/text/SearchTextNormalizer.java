package text;

/**
 * Applies to a typed query the character rules MIGRATION_2_3 applies to the _norm columns, so
 * that the words match the full-text index.
 */
public final class SearchTextNormalizer {
    private static final String PUNCTUATION = "،»*-_\"{}[]().:«؟";

    private SearchTextNormalizer() {
    }

    public static String normalize(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (PUNCTUATION.indexOf(c) >= 0) {
                out.append(' ');
            } else if (c == 'آ' || c == 'إ' || c == 'أ') {
                out.append('ا');
            } else if (c == 'ة') {
                out.append('ه');
            } else if (c == 'ئ' || c == 'ؤ') {
                out.append('ء');
            } else if (c == 'ى') {
                out.append('ي');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
