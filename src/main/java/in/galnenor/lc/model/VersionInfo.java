/*
 * Room entity holding one named setting with up to six string values. The Entity annotation gives
 * no tableName, so Room names the table after the class.
 */
package in.galnenor.lc.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class VersionInfo {

    /**
     * A boxed Integer, null on a new instance until it is set.
     */
    @PrimaryKey
    @ColumnInfo(name = "Id")
    private Integer id;

    /**
     * The name identifies the row's setting. The six value columns are all nullable strings, and
     * none of them is required.
     */
    @ColumnInfo(name = "SettingName")
    private String settingName;

    @ColumnInfo(name = "SettingValue1")
    private String settingValue1;

    @ColumnInfo(name = "SettingValue2")
    private String settingValue2;

    @ColumnInfo(name = "SettingValue3")
    private String settingValue3;

    @ColumnInfo(name = "SettingValue4")
    private String settingValue4;

    @ColumnInfo(name = "SettingValue5")
    private String settingValue5;

    @ColumnInfo(name = "SettingValue6")
    private String settingValue6;

    String dateCreated;

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSettingValue1() {
        return settingValue1;
    }

    public void setSettingValue1(String settingValue1) {
        this.settingValue1 = settingValue1;
    }

    public String getSettingValue2() {
        return settingValue2;
    }

    public void setSettingValue2(String settingValue2) {
        this.settingValue2 = settingValue2;
    }

    public String getSettingValue3() {
        return settingValue3;
    }

    public void setSettingValue3(String settingValue3) {
        this.settingValue3 = settingValue3;
    }

    public String getSettingValue4() {
        return settingValue4;
    }

    public void setSettingValue4(String settingValue4) {
        this.settingValue4 = settingValue4;
    }

    public String getSettingValue5() {
        return settingValue5;
    }

    public void setSettingValue5(String settingValue5) {
        this.settingValue5 = settingValue5;
    }

    public String getSettingValue6() {
        return settingValue6;
    }

    public void setSettingValue6(String settingValue6) {
        this.settingValue6 = settingValue6;
    }
}
