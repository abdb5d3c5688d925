/*
 * Room entity for one row of Verses: the text of one verse in one translation, linked to its
 * book-chapter-verse row by BCVID and to a translation by TranslationID. Equality and hashing look
 * only at the id and the text.
 */
package in.galnenor.lc.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "Verses")
public class Verse {

    /**
     * Marked NonNull as the primary key. equals dereferences it, so it must be set before two
     * verses are compared.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "Id")
    Integer verseID;

    @ColumnInfo(name = "VerseTXT")
    String verseText;

    @ColumnInfo(name = "BCVID")
    Integer bcvID;

    @ColumnInfo(name = "TranslationID")
    Integer translationID;

    public Integer getVerseID() {
        return verseID;
    }

    public void setVerseID(Integer verseID) {
        this.verseID = verseID;
    }

    public String getVerseText() {
        return verseText;
    }

    public void setVerseText(String verseText) {
        this.verseText = verseText;
    }

    public Integer getBcvID() {
        return bcvID;
    }

    public void setBcvID(Integer bcvID) {
        this.bcvID = bcvID;
    }

    public Integer getTranslationID() {
        return translationID;
    }

    public void setTranslationID(Integer translationID) {
        this.translationID = translationID;
    }

    /**
     * Two verses are equal when their ids match and their texts match, with two null texts
     * counting as equal. bcvID and translationID are ignored, so the same id and text under
     * different translations compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Verse)) return false;
        Verse that = (Verse) other;
        // This verse's id must be non-null. The other verse's id may be null, which simply gives
        // false.
        if (!this.verseID.equals(that.verseID)) return false;
        return this.verseText != null ? this.verseText.equals(that.verseText) : that.verseText == null;
    }

    /**
     * Built from the same Id and text as equals, so equal verses hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(verseID, verseText);
    }
}
