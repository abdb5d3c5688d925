package in.galnenor.lc.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One book of the Bible, 1 (Genesis) to 66 (Revelation). BookChapterVerses rows point at it
 * through their BookId column.
 */
@Entity(tableName = "Books")
public class Book {

    @PrimaryKey
    @ColumnInfo(name = "Id")
    Integer Id;

    @ColumnInfo(name = "Name")
    String Name;

    @ColumnInfo(name = "ShortName")
    String ShortDesc;

    @ColumnInfo(name = "Description")
    String Desc;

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

    public void setShortDesc(String shortDesc) {
        ShortDesc = shortDesc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }
}
