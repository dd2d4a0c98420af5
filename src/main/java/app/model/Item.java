/*
 * Parcelable model for one data row. All fields are public and mutable, and writeToParcel and
 * CREATOR must write and read them in the same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the data table: a hymn (type "Hymm") or another entry, with its favourite flag.
 */
public final class Item implements Parcelable {
  public int id;
  public String type;
  public int key;
  public String title;
  public String data;
  /**
   * 1 marks a favourite, as DetailPageChangeListener checks; any other value does not.
   */
  public int favorite;

  public Item(int id, String type, int key, String title, String data, int favorite) {
    this.id = id;
    this.type = type;
    this.key = key;
    this.title = title;
    this.data = data;
    this.favorite = favorite;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special contents.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Order is id, type, key, title, data, favorite; createFromParcel reads in exactly this order,
    // so changing one means changing the other.
    out.writeInt(id);
    out.writeString(type);
    out.writeInt(key);
    out.writeString(title);
    out.writeString(data);
    out.writeInt(favorite);
  }

  public static final Creator<Item> CREATOR = new Creator<Item>() {
    @Override
    public Item createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the reads happen in the order written above.
      return new Item(in.readInt(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readInt());
    }

    @Override
    public Item[] newArray(int size) {
      return new Item[size];
    }
  };
}
