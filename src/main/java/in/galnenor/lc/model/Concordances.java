/*
 * Room entity for the Concordances table, holding one row per concordance entry with a getter and
 * setter for each column. The fields are package-private, and each carries an explicit ColumnInfo
 * name, so renaming a field leaves its column name unchanged. No text field is marked NonNull, so
 * Room treats every text column as nullable.
 */
package in.galnenor.lc.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One Strong's concordance entry: its number (H... for Hebrew, G... for Greek), the word and its
 * definition, original spelling, pronunciation, origin, part of speech and transliteration.
 */
@Entity(tableName = "Concordances")
public class Concordances {

    /**
     * Integer rather than int, and autoGenerate is not set, so each row's id has to be supplied
     * with the row rather than assigned by Room.
     */
    @PrimaryKey
    @ColumnInfo(name = "Id")
    Integer Id;

    /**
     * Holds the entry's number as text, such as H430 in the tests, rather than as a number.
     */
    @ColumnInfo(name = "StrongId")
    String StrongId;

    @ColumnInfo(name = "StrongWord")
    String StrongWord;

    @ColumnInfo(name = "StrongDefinition")
    String StrongDefinition;

    @ColumnInfo(name = "Original")
    String Original;

    @ColumnInfo(name = "Phonetic")
    String Phonetic;

    @ColumnInfo(name = "Origin")
    String Origin;

    @ColumnInfo(name = "PartOfSpeech")
    String PartOfSpeech;

    @ColumnInfo(name = "Transliteration")
    String Transliteration;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getStrongId() {
        return StrongId;
    }

    public void setStrongId(String strongId) {
        StrongId = strongId;
    }

    public String getStrongWord() {
        return StrongWord;
    }

    public void setStrongWord(String strongWord) {
        StrongWord = strongWord;
    }

    public String getStrongDefinition() {
        return StrongDefinition;
    }

    public void setStrongDefinition(String strongDefinition) {
        StrongDefinition = strongDefinition;
    }

    public String getOriginal() {
        return Original;
    }

    public void setOriginal(String original) {
        Original = original;
    }

    public String getPhonetic() {
        return Phonetic;
    }

    public void setPhonetic(String phonetic) {
        Phonetic = phonetic;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getPartOfSpeech() {
        return PartOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        PartOfSpeech = partOfSpeech;
    }

    public String getTransliteration() {
        return Transliteration;
    }

    public void setTransliteration(String transliteration) {
        Transliteration = transliteration;
    }
}
