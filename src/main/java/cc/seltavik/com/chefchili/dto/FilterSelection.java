package cc.seltavik.com.chefchili.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One food-preference choice the user made on the filter pages (a cuisine, allergy, course or
 * diet): its id, name and, for cuisines, image. Lists of them are passed between the filter pages
 * as parcelable array-list extras.
 */
public class FilterSelection implements Parcelable {

    private int id;
    private String name;
    private String image;

    public FilterSelection() {
    }

    /**
     * Fields are read in the order writeToParcel writes them (id, name, image); changing one order
     * without the other shifts the values.
     */
    protected FilterSelection(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterSelection> CREATOR = new Creator<FilterSelection>() {
        @Override
        public FilterSelection createFromParcel(Parcel in) {
            return new FilterSelection(in);
        }

        @Override
        public FilterSelection[] newArray(int size) {
            return new FilterSelection[size];
        }
    };
}
