-- Bundled sample database, schema version 3. All rows are made-up sample data.
-- Build: sqlite3 target/assets/Riad_v_3.0_initial.sqlite < src/main/sql/Riad_v_3.0_initial.sql
-- Schema: the CREATE statements of AppDatabase_Impl.createAllTables (room_master_table is left
-- out; Room writes it after the schema validates).

CREATE TABLE IF NOT EXISTS `Content` (`id` INTEGER, `c0id` TEXT, `bookno` TEXT, `bookname` TEXT, `doorno` TEXT, `doorname` TEXT, `hadethno` TEXT, `tarfhadeth` TEXT, `hadethtext` TEXT, `hadethtext_norm` TEXT, `hadethsharh` TEXT, `hadethsharh_norm` TEXT, `hadethsound` TEXT, `hadethtakhreg` TEXT, `sura` TEXT, `ayano` TEXT, `aya` TEXT, `ayasound` TEXT, `tafser` TEXT, `image` TEXT, `ta_bokhary` TEXT, `ta_moslem` TEXT, `ta_abodaod` TEXT, `ta_ansaee` TEXT, `ta_termze` TEXT, `ta_magh` TEXT, `ta_hakem` TEXT, `ta_ahmed` TEXT, `ta_darkot` TEXT, `ta_khzima` TEXT, `ta_malek` TEXT, `ta_bihki` TEXT, `trf` TEXT, `rawy_code` TEXT, `rawy_name` TEXT, `rawy_trg` TEXT, `tasnef` TEXT, `tasnefname` TEXT, PRIMARY KEY(`id`));
CREATE VIRTUAL TABLE IF NOT EXISTS `content_fts` USING FTS4(`hadethtext_norm` TEXT, `hadethsharh_norm` TEXT, tokenize=porter, content=`Content`);
CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_BEFORE_UPDATE BEFORE UPDATE ON `Content` BEGIN DELETE FROM `content_fts` WHERE `docid`=OLD.`rowid`; END;
CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_BEFORE_DELETE BEFORE DELETE ON `Content` BEGIN DELETE FROM `content_fts` WHERE `docid`=OLD.`rowid`; END;
CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_AFTER_UPDATE AFTER UPDATE ON `Content` BEGIN INSERT INTO `content_fts`(`docid`, `hadethtext_norm`, `hadethsharh_norm`) VALUES (NEW.`rowid`, NEW.`hadethtext_norm`, NEW.`hadethsharh_norm`); END;
CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_content_fts_AFTER_INSERT AFTER INSERT ON `Content` BEGIN INSERT INTO `content_fts`(`docid`, `hadethtext_norm`, `hadethsharh_norm`) VALUES (NEW.`rowid`, NEW.`hadethtext_norm`, NEW.`hadethsharh_norm`); END;
CREATE TABLE IF NOT EXISTS `Takhreg` (`id` INTEGER NOT NULL, `tkhreg` TEXT NOT NULL, `trgma` TEXT NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `Rwah` (`pid` INTEGER NOT NULL, `id` INTEGER, `name` TEXT, `trgma` TEXT, PRIMARY KEY(`pid`));
CREATE TABLE IF NOT EXISTS `Fav` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `h_id` INTEGER, `title` TEXT);
CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `h_id` INTEGER, `note` TEXT);
CREATE TABLE IF NOT EXISTS `Nawawy` (`id` TEXT NOT NULL, `tit` TEXT NOT NULL, `txt` TEXT NOT NULL, PRIMARY KEY(`id`));

BEGIN TRANSACTION;

INSERT INTO `Takhreg` (`id`, `tkhreg`, `trgma`) VALUES
  (1, 'المصدر الأول', 'تعريف تجريبي بالمصدر الأول.\n وهو مثال للاختبار.'),
  (2, 'المصدر الثاني', 'تعريف تجريبي بالمصدر الثاني.');

INSERT INTO `Rwah` (`pid`, `id`, `name`, `trgma`) VALUES
  (1, 1, 'الراوي الأول', 'ترجمة تجريبية للراوي الأول.\n معلومات قصيرة عنه.'),
  (2, 2, 'الراوي الثاني', 'ترجمة تجريبية للراوي الثاني.');

INSERT INTO `Nawawy` (`id`, `tit`, `txt`) VALUES
  ('1', 'المقدمة التجريبية', 'نص تجريبي لمقدمة الكتاب.'),
  ('2', 'ترجمة المؤلف التجريبية', 'نص تجريبي قصير عن المؤلف.');

-- Content: id order is not hadethno order (id 9 is hadith 10, id 10 is hadith 9; id 11 is
-- hadith 12, id 12 is hadith 11). The _norm columns are filled by the UPDATE below.
INSERT INTO `Content` (`id`, `c0id`, `bookno`, `bookname`, `doorno`, `doorname`, `hadethno`, `tarfhadeth`, `hadethtext`, `hadethsharh`, `hadethsound`, `hadethtakhreg`, `aya`, `trf`, `rawy_code`, `rawy_name`, `tasnef`, `tasnefname`) VALUES
  (1, '1', '1', 'كتاب الأخلاق التجريبي', '1', 'باب الصدق والأمانة', '1', 'الحديث الأول في الصدق', 'نص تجريبي للحديث الأول عن الصدق والأمانة في البيع والشراء.', 'شرح تجريبي: الصدق خلق محمود.\n وفي النص حث على أداء الأمانة.', '1', 'رواه المصدر الأول', 'تمهيد تجريبي لباب الصدق والأمانة، فيه كلام قصير قبل أحاديث الباب.', 'الحديث الأول في الصدق', '1', '1', NULL, NULL),
  (2, '2', '1', 'كتاب الأخلاق التجريبي', '1', 'باب الصدق والأمانة', '2', 'الحديث الثاني في الأمانة', 'نص تجريبي للحديث الثاني يذكر أن الأمانة من صفات المؤمن.', 'شرح تجريبي يدعو إلى التدبر في معنى الأمانة.\n والمقصود حفظ الحقوق لأهلها.', '2', 'رواه المصدر الثاني', NULL, 'الحديث الثاني في الأمانة', '2', '2', 'الشمائل', 'الأخلاق'),
  (3, '3', '1', 'كتاب الأخلاق التجريبي', '1', 'باب الصدق والأمانة', '3', 'الحديث الثالث في الوفاء', 'نص تجريبي للحديث الثالث عن الوفاء بالوعد، والصدق في القول.', 'شرح تجريبي: الوفاء بالوعد من الصدق.', '3', 'رواه المصدر الأول، والمصدر الثاني', NULL, 'الحديث الثالث في الوفاء', '1', '1', NULL, NULL),
  (4, '4', '1', 'كتاب الأخلاق التجريبي', '2', 'باب الصبر والحلم', '4', 'الحديث الرابع في الصبر', 'نص تجريبي للحديث الرابع عن الصبر عند الشدة.', 'شرح تجريبي: الصبر المحمود يكون في أول الأمر.', '4', 'رواه المصدر الثاني', NULL, 'الحديث الرابع في الصبر', '2', '2', 'الصبر', 'الصبر'),
  (5, '5', '1', 'كتاب الأخلاق التجريبي', '2', 'باب الصبر والحلم', '5', 'الحديث الخامس في الرضا', 'نص تجريبي للحديث الخامس عن الرضا والقناعة.', 'شرح تجريبي: القناعة كنز لصاحبها.\n والرضا راحة للقلب.', '5', 'رواه المصدر الأول', NULL, 'الحديث الخامس في الرضا', '1', '1', 'الشمائل', 'الصفات'),
  (6, '6', '1', 'كتاب الأخلاق التجريبي', '2', 'باب الصبر والحلم', '6', 'الحديث السادس في الحلم', 'نص تجريبي للحديث السادس عن الحلم والأناة.', 'شرح تجريبي: الحلم ضبط النفس عند الغضب.', '6', 'رواه المصدر الأول، والمصدر الثاني', NULL, 'الحديث السادس في الحلم', '2', '2', 'الصبر', 'الصبر'),
  (7, '7', '2', 'كتاب العبادات التجريبي', '3', 'باب الصلاة والذكر', '7', 'الحديث السابع في المحافظة على الوقت', 'نص تجريبي للحديث السابع عن المحافظة على الصلاة، في أوقاتها.', 'شرح تجريبي: المقصود الاهتمام بالوقت.\n والمحافظة عليه.', '7', 'رواه المصدر الأول', NULL, 'الحديث السابع في المحافظة على الوقت', '1', '1', NULL, NULL),
  (8, '8', '2', 'كتاب العبادات التجريبي', '3', 'باب الصلاة والذكر', '8', 'الحديث الثامن في الطهارة', 'نص تجريبي للحديث الثامن عن الوضوء قبل الصلاة.', 'شرح تجريبي: الطهارة شرط للعبادة.', '8', 'رواه المصدر الثاني', NULL, 'الحديث الثامن في الطهارة', '2', '2', 'الشمائل', 'الأخلاق'),
  (9, '9', '2', 'كتاب العبادات التجريبي', '3', 'باب الصلاة والذكر', '10', 'الحديث العاشر في الذكر', 'نص تجريبي للحديث العاشر عن الذكر بعد الفراغ من العمل.', 'شرح تجريبي: الذكر يطمئن القلب.', '10', 'رواه المصدر الأول', NULL, 'الحديث العاشر في الذكر', '1', '1', NULL, NULL),
  (10, '10', '2', 'كتاب العبادات التجريبي', '3', 'باب الصلاة والذكر', '9', 'الحديث التاسع في السعي', 'نص تجريبي للحديث التاسع عن المشي إلى المسجد بسكينة.', 'شرح تجريبي: السكينة هي الهدوء والوقار.', '9', 'رواه المصدر الثاني', NULL, 'الحديث التاسع في السعي', '2', '2', NULL, NULL),
  (11, '11', '2', 'كتاب العبادات التجريبي', '3', 'باب الصلاة والذكر', '12', 'الحديث الثاني عشر في الدعاء', 'نص تجريبي للحديث الثاني عشر: ما فضل الدعاء؟ وما آدابه.', 'شرح تجريبي: الدعاء عبادة قصيرة.\n ومن آدابه حضور القلب.', '12', 'رواه المصدر الأول، والمصدر الثاني', NULL, 'الحديث الثاني عشر في الدعاء', '1', '1', '', NULL),
  (12, '12', '2', 'كتاب العبادات التجريبي', '3', 'باب الصلاة والذكر', '11', 'الحديث الحادي عشر في قيام الليل', 'نص تجريبي للحديث الحادي عشر عن صلاة الليل (قيام الليل).', 'شرح تجريبي: قيام الليل عبادة خفية.', '11', 'رواه المصدر الأول', NULL, 'الحديث الحادي عشر في قيام الليل', '2', '2', NULL, NULL);

-- Same normalization as MIGRATION_2_3, applied to the raw text. The FTS sync triggers
-- re-index each row in content_fts with these values.
UPDATE `Content` SET hadethtext_norm = REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(hadethtext, '،', ' '), '»', ' '), '*', ' '), 'آ', 'ا'), 'إ', 'ا'), 'أ', 'ا'), 'ة', 'ه'), 'ئ', 'ء'), 'ؤ', 'ء'), 'ى', 'ي'), '-', ' '), '_', ' '), '"', ' '), '{', ' '), '}', ' '), '[', ' '), ']', ' '), '(', ' '), ')', ' '), '.', ' '), ':', ' '), '«', ' '), '؟', ' '),hadethsharh_norm = REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(hadethsharh, '،', ' '), '»', ' '), '*', ' '), 'آ', 'ا'), 'إ', 'ا'), 'أ', 'ا'), 'ة', 'ه'), 'ئ', 'ء'), 'ؤ', 'ء'), 'ى', 'ي'), '-', ' '), '_', ' '), '"', ' '), '{', ' '), '}', ' '), '[', ' '), ']', ' '), '(', ' '), ')', ' '), '.', ' '), ':', ' '), '«', ' '), '؟', ' ');

COMMIT;

PRAGMA user_version = 3;
