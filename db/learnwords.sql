-- The tables the app reads, with a small sample. Word is Turkish and Meaning English; QuestionMeaning is
-- the English answer in ASCII letters for hangman and spelling. In both question tables Word is the
-- English word and Correct its Turkish meaning; the wrong answers are in the language that is asked for.
CREATE TABLE Category (CategoryID INTEGER PRIMARY KEY, CategoryName TEXT, CategoryNameTR TEXT);
CREATE TABLE Words (WordID INTEGER PRIMARY KEY, CategoryID INTEGER, Word TEXT, Description TEXT, Meaning TEXT,
    QuestionMeaning TEXT, RandomNo INTEGER, HangmanNo INTEGER, WriteInNo INTEGER, VoiceFileName TEXT);
CREATE TABLE MultiselectENQuestions (MultiselectENQuestionID INTEGER PRIMARY KEY, CategoryID INTEGER, Word TEXT,
    Correct TEXT, Wrong1 TEXT, Wrong2 TEXT, Wrong3 TEXT, Wrong4 TEXT, VoiceFileName TEXT);
CREATE TABLE MultiselectTRQuestions (MultiselectTRQuestionID INTEGER PRIMARY KEY, CategoryID INTEGER, Word TEXT,
    Correct TEXT, Wrong1 TEXT, Wrong2 TEXT, Wrong3 TEXT, Wrong4 TEXT, VoiceFileName TEXT);

INSERT INTO Category VALUES (1, 'Animals', 'Hayvanlar');
INSERT INTO Category VALUES (2, 'Colours', 'Renkler');
INSERT INTO Category VALUES (3, 'Fruits', 'Meyveler');

INSERT INTO Words VALUES (1, 1, 'kedi', 'Evcil bir hayvan', 'cat', 'cat', 3, 2, 4, 'cat.m4a');
INSERT INTO Words VALUES (2, 1, 'köpek', 'Evcil bir hayvan', 'dog', 'dog', 1, 1, 3, '');
INSERT INTO Words VALUES (3, 1, 'at', 'Binek hayvanı', 'horse', 'horse', 4, 4, 1, '');
INSERT INTO Words VALUES (4, 1, 'kobay', 'Küçük bir kemirgen', 'guinea pig', 'guinea pig', 2, 3, 2, '');
INSERT INTO Words VALUES (5, 1, 'deniz aslanı', 'Denizde yaşar', 'sea-lion', 'sea-lion', 5, 5, 5, '');
INSERT INTO Words VALUES (6, 2, 'kırmızı', 'Kanın rengi', 'red', 'red', 1, 1, 1, 'red.m4a');
INSERT INTO Words VALUES (7, 2, 'mavi', 'Gökyüzünün rengi', 'blue', 'blue', 2, 3, 2, '');
INSERT INTO Words VALUES (8, 2, 'lacivert', 'Koyu mavi', 'dark blue', 'dark blue', 3, 2, 3, '');
INSERT INTO Words VALUES (9, 2, 'turkuaz', 'Mavi ile yeşil arası', 'blue-green', 'blue-green', 4, 4, 4, '');

INSERT INTO MultiselectENQuestions VALUES (1, 1, 'cat', 'kedi', 'köpek', 'at', 'kuş', 'balık', 'cat.m4a');
INSERT INTO MultiselectENQuestions VALUES (2, 1, 'dog', 'köpek', 'kedi', 'at', NULL, NULL, '');
INSERT INTO MultiselectENQuestions VALUES (3, 1, 'horse', 'at', 'kedi', 'kobay', 'köpek', NULL, '');
INSERT INTO MultiselectENQuestions VALUES (4, 2, 'red', 'kırmızı', 'mavi', 'yeşil', 'sarı', 'siyah', 'red.m4a');
INSERT INTO MultiselectENQuestions VALUES (5, 2, 'blue', 'mavi', 'kırmızı', 'lacivert', NULL, NULL, '');

INSERT INTO MultiselectTRQuestions VALUES (1, 1, 'cat', 'kedi', 'dog', 'horse', 'bird', 'fish', 'cat.m4a');
INSERT INTO MultiselectTRQuestions VALUES (2, 1, 'dog', 'köpek', 'cat', 'horse', NULL, NULL, '');
INSERT INTO MultiselectTRQuestions VALUES (3, 1, 'horse', 'at', 'cat', 'guinea pig', 'dog', NULL, '');
INSERT INTO MultiselectTRQuestions VALUES (4, 2, 'red', 'kırmızı', 'blue', 'green', 'yellow', 'black', 'red.m4a');
INSERT INTO MultiselectTRQuestions VALUES (5, 2, 'blue', 'mavi', 'red', 'dark blue', NULL, NULL, '');
