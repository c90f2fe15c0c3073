/*
 * Holds one ingredient line of a recipe as a value object that Android can flatten into a Parcel
 * and rebuild. Two constructors fill it: a short one for lines the user types and a full one that
 * sets every field. Getters read the fields back, and a few setters change the quantity, type and
 * shopping-list state. writeToParcel and the Parcel constructor must handle the fourteen fields in
 * the same order, because a Parcel carries no field names; CREATOR ties that constructor to the
 * platform.
 */
package cc.seltavik.com.chefchili.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ingredient line of a recipe: its place in the list, name, description, quantity as written
 * and as a number, unit, note, and what the shopping list and nutrition screens need (id, type,
 * image, calories, group, sort order, whether it is on the shopping list). Parcelable, because
 * the ingredient list travels to the nutrition screen as an extra.
 */
public class Ingredient implements Parcelable {

    private int position;
    private String name;
    private String description;
    /**
     * The quantity as written, while quantityValue holds it as a number; neither setter updates
     * the other, so a caller that changes the amount must keep both in step.
     */
    private String quantity;
    private String unit;
    private int id;
    private float calories;
    private String type;
    private String image;
    private String group;
    private String note;
    private float quantityValue;
    private int sortOrder;
    /**
     * False unless the full constructor, the parcel or setInShoppingList sets it.
     */
    private boolean inShoppingList;

    public Ingredient() {
    }

    /** An ingredient the user types in: name, quantity and unit, with an optional note. */
    public Ingredient(int position, String name, String description, String quantity, String unit, String note,
                      int id, float quantityValue) {
        // Calories, type, image, group, sortOrder and inShoppingList keep their defaults of 0,
        // null and false here.
        this.position = position;
        this.name = name;
        this.description = description;
        this.quantity = quantity;
        this.unit = unit;
        this.note = note;
        this.id = id;
        this.quantityValue = quantityValue;
    }

    public Ingredient(int position, String name, String description, String quantity, String unit, int id,
                      float calories, String type, String image, String group, String note, float quantityValue,
                      int sortOrder, boolean inShoppingList) {
        this.position = position;
        this.name = name;
        this.description = description;
        this.quantity = quantity;
        this.unit = unit;
        this.id = id;
        this.calories = calories;
        this.type = type;
        this.image = image;
        this.group = group;
        this.note = note;
        this.quantityValue = quantityValue;
        this.sortOrder = sortOrder;
        this.inShoppingList = inShoppingList;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same place
     * in both, or every later value lands in the wrong field.
     */
    protected Ingredient(Parcel in) {
        position = in.readInt();
        name = in.readString();
        description = in.readString();
        quantity = in.readString();
        unit = in.readString();
        id = in.readInt();
        calories = in.readFloat();
        type = in.readString();
        image = in.readString();
        group = in.readString();
        note = in.readString();
        quantityValue = in.readFloat();
        sortOrder = in.readInt();
        // The boolean travels as an int, so any non-zero value reads as true, which matches the 1
        // or 0 written by writeToParcel.
        inShoppingList = in.readInt() != 0;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public int getId() {
        return id;
    }

    public float getCalories() {
        return calories;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public String getGroup() {
        return group;
    }

    public String getNote() {
        return note;
    }

    public float getQuantityValue() {
        return quantityValue;
    }

    public void setQuantityValue(float quantityValue) {
        this.quantityValue = quantityValue;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isInShoppingList() {
        return inShoppingList;
    }

    public void setInShoppingList(boolean inShoppingList) {
        this.inShoppingList = inShoppingList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(quantity);
        dest.writeString(unit);
        dest.writeInt(id);
        dest.writeFloat(calories);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeString(group);
        dest.writeString(note);
        dest.writeFloat(quantityValue);
        dest.writeInt(sortOrder);
        // A Parcel here stores the flag as an int: 1 for true, 0 for false.
        dest.writeInt(inShoppingList ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Lets Intent extras and Bundles rebuild Ingredient objects; newArray returns a typed array of
     * nulls of the given size.
     */
    public static final Creator<Ingredient> CREATOR = new Creator<Ingredient>() {
        @Override
        public Ingredient createFromParcel(Parcel in) {
            return new Ingredient(in);
        }

        @Override
        public Ingredient[] newArray(int size) {
            return new Ingredient[size];
        }
    };
}
