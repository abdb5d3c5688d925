/*
 * Room entity for one row of the Translations table: an id, a full name, a short name and a
 * description. Verse rows carry a TranslationID column.
 */
package in.galnenor.lc.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Translations")
public class Translations {

    /**
     * The fields are package-private and capitalised like their column names. The accessors expose
     * them in the usual get and set form.
     */
    @PrimaryKey
    @ColumnInfo(name = "Id")
    Integer Id;

    @ColumnInfo(name = "Name")
    String Name;

    @ColumnInfo(name = "ShortName")
    String ShortName;

    @ColumnInfo(name = "Description")
    String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
