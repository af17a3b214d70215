/*
 * Holds one recall alert policy, which Gson reads from JSON through the serialized names and which
 * is passed around as a Parcelable. A Filter carries lists of API levels, manufacturers and
 * models, and a Config carries modes and a layout size string. createDefault builds a fixed policy
 * in code. Each class writes its fields to a Parcel in the same order that its Parcel constructor
 * reads them back.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertPolicy implements Parcelable {

    @SerializedName("filter")
    private Filter filter;

    @SerializedName("config")
    private Config config;

    /**
     * Gson fills the fields by their serialized names, and a key absent from the JSON leaves its
     * field null.
     */
    public AlertPolicy() {

    }

    public final Config getConfig() {
        return config;
    }

    public final Filter getFilter() {
        return filter;
    }

    /**
     * Builds a fixed policy with the nine API levels 5 through 13, the single mode 3 and a "160dp"
     * layout, while the manufacturer and model lists stay null.
     */
    public static AlertPolicy createDefault() {
        Filter filter = new Filter();
        filter.setApiLevels(new int[] {5, 6, 7, 8, 9, 10, 11, 12, 13});

        Config config = new Config();
        config.setModes(new int[] {3});
        config.applyDefaultLayout();

        AlertPolicy policy = new AlertPolicy();
        policy.filter = filter;
        policy.config = config;

        return policy;
    }

    public static class Filter implements Parcelable {

        public static final Creator<Filter> CREATOR = new Creator<Filter>() {
            @Override
            public Filter createFromParcel(Parcel source) {
                return new Filter(source);
            }

            @Override
            public Filter[] newArray(int size) {
                return new Filter[size];
            }
        };

        @SerializedName("api_level")
        private int[] apiLevels;

        @SerializedName("manufacturer")
        private List<String> manufacturers;

        @SerializedName("model")
        private List<String> models;

        public Filter() {

        }

        /**
         * Reads API levels, then manufacturers, then models, in the same order writeToParcel
         * writes them; changing only one side would shift every later field.
         */
        public Filter(Parcel in) {
            this.apiLevels = in.createIntArray();
            this.manufacturers = in.createStringArrayList();
            this.models = in.createStringArrayList();
        }

        public final int[] getApiLevels() {
            return apiLevels;
        }

        public final void setApiLevels(int[] apiLevels) {
            this.apiLevels = apiLevels;
        }

        public final List<String> getManufacturers() {
            return manufacturers;
        }

        public final List<String> getModels() {
            return models;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Null arrays and lists are written with a null marker and come back as null, so a
            // Filter from createDefault round-trips with its null lists.
            dest.writeIntArray(this.apiLevels);
            dest.writeStringList(this.manufacturers);
            dest.writeStringList(this.models);
        }
    }

    public static class Config implements Parcelable {

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel source) {
                return new Config(source);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        @SerializedName("mode")
        private int[] modes;

        @SerializedName("dn_layout_dp")
        private String layoutDp;

        public Config() {

        }

        /**
         * Reads modes and then the layout string, matching the order in writeToParcel.
         */
        public Config(Parcel in) {
            this.modes = in.createIntArray();
            this.layoutDp = in.readString();
        }

        public final int[] getModes() {
            return modes;
        }

        public final String getLayoutDp() {
            return layoutDp;
        }

        /**
         * Sets the same fixed "160dp" value that createDefault relies on.
         */
        public final void applyDefaultLayout() {
            this.layoutDp = "160dp";
        }

        public final void setModes(int[] modes) {
            this.modes = modes;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeIntArray(this.modes);
            dest.writeString(this.layoutDp);
        }
    }

    /**
     * Filter is read before Config because writeToParcel writes them in that order. Each nested
     * object is rebuilt with its own class loader, and a part written as null reads back as null.
     */
    public AlertPolicy(Parcel in) {
        this.filter = in.readParcelable(Filter.class.getClassLoader());
        this.config = in.readParcelable(Config.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.filter, flags);
        dest.writeParcelable(this.config, flags);
    }

    public static final Creator<AlertPolicy> CREATOR = new Creator<AlertPolicy>() {
        @Override
        public AlertPolicy createFromParcel(Parcel source) {
            return new AlertPolicy(source);
        }

        @Override
        public AlertPolicy[] newArray(int size) {
            return new AlertPolicy[size];
        }
    };
}
