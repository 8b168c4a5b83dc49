/*
 * Holds one home widget's settings (widget id, location id, current-location flag, color theme,
 * opacity, text size and update interval) and carries them between components as a Parcelable.
 * Fields start at the defaults shown and change only through the setters. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because a Parcel stores values
 * without names.
 */
package com.elratec.buluttan.homewidget.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.elratec.buluttan.homewidget.configenums.ColorTheme;
import com.elratec.buluttan.homewidget.configenums.FontSize;
import com.elratec.buluttan.homewidget.configenums.Opacity;
import com.elratec.buluttan.homewidget.configenums.UpdateInterval;

/**
 * Keep stops code shrinkers such as R8 from removing or renaming this class, so the Parcelable
 * CREATOR can still be found.
 */
@Keep
public class BuluttanWidgetConfig implements Parcelable {
    private int widgetId;
    private String locationId;
    private boolean isCurrentLocation = false;
    private ColorTheme colorTheme = ColorTheme.THEME1;
    private Opacity opacity = Opacity.OPACITY_100;
    private FontSize textSize = FontSize.MEDIUM;
    private UpdateInterval updateInterval = UpdateInterval.NEVER;

    public ColorTheme getColorTheme() {
        return colorTheme;
    }

    public String getLocationId() {
        return locationId;
    }

    public Opacity getOpacity() {
        return opacity;
    }

    public FontSize getTextSize() {
        return textSize;
    }

    public UpdateInterval getUpdateInterval() {
        return updateInterval;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public void setColorTheme(ColorTheme colorTheme) {
        this.colorTheme = colorTheme;
    }

    public void setIsCurrentLocation(boolean isCurrentLocation) {
        this.isCurrentLocation = isCurrentLocation;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setOpacity(Opacity opacity) {
        this.opacity = opacity;
    }

    public void setTextSize(FontSize textSize) {
        this.textSize = textSize;
    }

    public void setUpdateInterval(UpdateInterval updateInterval) {
        this.updateInterval = updateInterval;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public BuluttanWidgetConfig() {
    }


    /**
     * Writes widgetId, then locationId, then the flag as one byte, then each enum as its ordinal.
     * A null enum is written as -1 so the reader can restore the null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.widgetId);
        dest.writeString(this.locationId);
        // Written as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isCurrentLocation ? (byte) 1 : (byte) 0);
        dest.writeInt(this.colorTheme == null ? -1 : this.colorTheme.ordinal());
        dest.writeInt(this.opacity == null ? -1 : this.opacity.ordinal());
        dest.writeInt(this.textSize == null ? -1 : this.textSize.ordinal());
        dest.writeInt(this.updateInterval == null ? -1 : this.updateInterval.ordinal());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Each enum is rebuilt
     * through values()[ordinal], so writer and reader need the same constant order; an ordinal
     * past the end throws ArrayIndexOutOfBoundsException. For example, a stored -1 for textSize
     * gives null, not the MEDIUM default.
     */
    protected BuluttanWidgetConfig(Parcel in) {
        this.widgetId = in.readInt();
        this.locationId = in.readString();
        this.isCurrentLocation = in.readByte() != 0;
        int tmpColorTheme = in.readInt();
        this.colorTheme = tmpColorTheme == -1 ? null : ColorTheme.values()[tmpColorTheme];
        int tmpOpacity = in.readInt();
        this.opacity = tmpOpacity == -1 ? null : Opacity.values()[tmpOpacity];
        int tmpTextSize = in.readInt();
        this.textSize = tmpTextSize == -1 ? null : FontSize.values()[tmpTextSize];
        int tmpUpdateInterval = in.readInt();
        this.updateInterval = tmpUpdateInterval == -1 ? null : UpdateInterval.values()[tmpUpdateInterval];
    }

    /**
     * Used by Parcel and Bundle reads such as getParcelable to rebuild instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<BuluttanWidgetConfig> CREATOR = new Parcelable.Creator<BuluttanWidgetConfig>() {
        public BuluttanWidgetConfig createFromParcel(Parcel source) {
            return new BuluttanWidgetConfig(source);
        }

        public BuluttanWidgetConfig[] newArray(int size) {
            return new BuluttanWidgetConfig[size];
        }
    };
}
