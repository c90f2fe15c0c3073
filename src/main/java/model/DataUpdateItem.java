package model;

/**
 * One change to the content database sent by push: the row (entity id) of a table, and for an
 * update the column and its new value (for an image change, the old image name).
 */
public class DataUpdateItem {

    /**
     * Kept as text, as are all the fields here, whatever the column type.
     */
    private String entityId;
    private String tableName;
    private String columnName;
    /**
     * For an image change this is the old image name, not a new value.
     */
    private String value;

    /**
     * Empty so the fields can be filled one at a time as the push is read.
     */
    public DataUpdateItem() {
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
