-- Version-2 sample database from an earlier install (made-up data), used by the
-- MIGRATION_2_3 test. No content_fts, no FTS triggers, no room_master_table. The _norm
-- columns still hold the raw, un-normalized text; only the migration normalizes them.

CREATE TABLE IF NOT EXISTS `Content` (`id` INTEGER, `c0id` TEXT, `bookno` TEXT, `bookname` TEXT, `doorno` TEXT, `doorname` TEXT, `hadethno` TEXT, `tarfhadeth` TEXT, `hadethtext` TEXT, `hadethtext_norm` TEXT, `hadethsharh` TEXT, `hadethsharh_norm` TEXT, `hadethsound` TEXT, `hadethtakhreg` TEXT, `sura` TEXT, `ayano` TEXT, `aya` TEXT, `ayasound` TEXT, `tafser` TEXT, `image` TEXT, `ta_bokhary` TEXT, `ta_moslem` TEXT, `ta_abodaod` TEXT, `ta_ansaee` TEXT, `ta_termze` TEXT, `ta_magh` TEXT, `ta_hakem` TEXT, `ta_ahmed` TEXT, `ta_darkot` TEXT, `ta_khzima` TEXT, `ta_malek` TEXT, `ta_bihki` TEXT, `trf` TEXT, `rawy_code` TEXT, `rawy_name` TEXT, `rawy_trg` TEXT, `tasnef` TEXT, `tasnefname` TEXT, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `Fav` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `h_id` INTEGER, `title` TEXT);
CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `h_id` INTEGER, `note` TEXT);
CREATE TABLE takhreg (id INTEGER, tkhreg TEXT, trgma TEXT);
CREATE TABLE rwah (pid INTEGER, id INTEGER, name TEXT, trgma TEXT);
CREATE TABLE nawawy (id TEXT, tit TEXT, txt TEXT);

BEGIN TRANSACTION;

INSERT INTO `Content` (`id`, `c0id`, `bookno`, `bookname`, `doorno`, `doorname`, `hadethno`, `tarfhadeth`, `hadethtext`, `hadethtext_norm`, `hadethsharh`, `hadethsharh_norm`, `hadethsound`, `hadethtakhreg`, `trf`, `rawy_code`, `rawy_name`) VALUES
  (1, '1', '1', 'كتاب الأخلاق التجريبي', '1', 'باب الصدق والأمانة', '1', 'الحديث الأول القديم', 'نص تجريبي قديم عن الزكاة، وهو مثال أول للاختبار.', 'نص تجريبي قديم عن الزكاة، وهو مثال أول للاختبار.', 'شرح تجريبي قديم: المعنى أن الأمانة واجبة.', 'شرح تجريبي قديم: المعنى أن الأمانة واجبة.', '1', 'رواه المصدر الأول', 'الحديث الأول القديم', '1', '1'),
  (2, '2', '1', 'كتاب الأخلاق التجريبي', '1', 'باب الصدق والأمانة', '2', 'الحديث الثاني القديم', 'نص تجريبي قديم يذكر الصدقة (في السر) على المحتاج.', 'نص تجريبي قديم يذكر الصدقة (في السر) على المحتاج.', 'شرح تجريبي قديم: إخفاء العمل أقرب إلى الإخلاص.', 'شرح تجريبي قديم: إخفاء العمل أقرب إلى الإخلاص.', '2', 'رواه المصدر الثاني', 'الحديث الثاني القديم', '2', '2'),
  (3, '3', '1', 'كتاب الأخلاق التجريبي', '1', 'باب الصدق والأمانة', '295/29', 'الحديث الثالث القديم', 'نص تجريبي قديم برقم مركب: هل تؤدى الأمانة؟ نعم.', 'نص تجريبي قديم برقم مركب: هل تؤدى الأمانة؟ نعم.', 'شرح تجريبي قديم: «الرقم المركب» يصحح عند الترقية.', 'شرح تجريبي قديم: «الرقم المركب» يصحح عند الترقية.', '295', 'رواه المصدر الأول', 'الحديث الثالث القديم', '1', '1'),
  (4, '4', '1', 'كتاب الأخلاق التجريبي', '1', 'باب الصدق والأمانة', '3', 'الحديث الرابع القديم', 'نص تجريبي قديم عن الرحمة بالصغير، والتوقير للكبير.', 'نص تجريبي قديم عن الرحمة بالصغير، والتوقير للكبير.', 'شرح تجريبي قديم: الرحمة خلق عام.', 'شرح تجريبي قديم: الرحمة خلق عام.', '3', 'رواه المصدر الثاني', 'الحديث الرابع القديم', '2', '2');

INSERT INTO takhreg (id, tkhreg, trgma) VALUES
  (1, 'المصدر الأول', 'تعريف تجريبي بالمصدر الأول.'),
  (2, 'المصدر الثاني', 'تعريف تجريبي بالمصدر الثاني.');

INSERT INTO rwah (pid, id, name, trgma) VALUES
  (1, 1, 'الراوي الأول', 'ترجمة تجريبية للراوي الأول.'),
  (2, 2, 'الراوي الثاني', 'ترجمة تجريبية للراوي الثاني.');

INSERT INTO nawawy (id, tit, txt) VALUES
  ('1', 'المقدمة التجريبية', 'نص تجريبي لمقدمة الكتاب.');

INSERT INTO `Fav` (`id`, `h_id`, `title`) VALUES (1, 3, 'مفضلة تجريبية');
INSERT INTO `notes` (`id`, `h_id`, `note`) VALUES (1, 2, 'ملاحظة تجريبية للمستخدم');

COMMIT;

PRAGMA user_version = 2;
