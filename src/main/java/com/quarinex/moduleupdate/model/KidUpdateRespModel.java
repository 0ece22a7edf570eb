/*
 * Holds the update-check response as nested holders. KWModuleUpdater unwraps
 * getData().getAndroidupdateinfo() to reach UpdateModel. UpdateModel carries the remote release
 * data plus the installed version code, which the updater sets later, and derives the update
 * decisions by comparing the two. It is Parcelable, writing and reading its nine fields in one
 * fixed order.
 */
package com.quarinex.moduleupdate.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quarinex.component.proguard.IProguardKeeper;

public class KidUpdateRespModel implements IProguardKeeper {

    private AndroidUpdateModel data;

    public AndroidUpdateModel getData() {
        return data;
    }

    public void setData(AndroidUpdateModel data) {
        this.data = data;
    }

    public static class AndroidUpdateModel implements IProguardKeeper {

        private UpdateModel androidupdateinfo;

        public UpdateModel getAndroidupdateinfo() {
            return androidupdateinfo;
        }

        public void setAndroidupdateinfo(UpdateModel androidupdateinfo) {
            this.androidupdateinfo = androidupdateinfo;
        }
    }

    public static class UpdateModel implements Parcelable, IProguardKeeper {
        /**
         * A value of 1 forces the update, as read by isForceUpdate.
         */
        private int forceupdate;
        /**
         * Minimum version code: an installed version below it makes the update forced.
         */
        private int vcforce;
        private String desc;
        private String downlink;
        private String nextversiondesc;
        private String title;
        /**
         * Remote version code of the published release.
         */
        private int versioncode;
        private String versionname;
        /**
         * Installed version code. KWModuleUpdater fills it before any decision, since the response
         * does not supply it.
         */
        private int version;

        public String getNextversiondesc() {
            return nextversiondesc;
        }

        public void setNextversiondesc(String nextversiondesc) {
            this.nextversiondesc = nextversiondesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setForceupdate(int forceupdate) {
            this.forceupdate = forceupdate;
        }

        public void setVcforce(int vcforce) {
            this.vcforce = vcforce;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDownlink() {
            return downlink;
        }

        public void setDownlink(String downlink) {
            this.downlink = downlink;
        }

        public int getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(int versioncode) {
            this.versioncode = versioncode;
        }

        public String getVersionname() {
            return versionname;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }


        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String isForceUpdate() {
            // Returns the string "1" or "0", not a boolean. For example, forceupdate 0, vcforce 10
            // and installed version 8 give "1", because 8 is less than 10.
            return (forceupdate == 1 || version < vcforce) ? "1" : "0";
        }

        //仅仅基于版本升级号决定是否需要更新
        public boolean isNeedUpdate() {
            // For example, installed 11 against remote 12 gives true. This method is always the
            // exact negation of isLatestVersion.
            return version < versioncode;
        }

        public boolean isLatestVersion() {
            return version >= versioncode;
        }

        public boolean valid() {
            // Only the download link is checked; a model with an empty title or description still
            // passes.
            return !TextUtils.isEmpty(downlink);
        }

        public static final Creator<UpdateModel> CREATOR = new Creator<UpdateModel>() {
            @Override
            public UpdateModel createFromParcel(Parcel source) {
                return new UpdateModel(source);
            }

            @Override
            public UpdateModel[] newArray(int size) {
                return new UpdateModel[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the Parcel constructor exactly, because fields are read by
            // position; reordering only one side shifts every later value.
            dest.writeInt(this.forceupdate);
            dest.writeInt(this.vcforce);
            dest.writeString(this.desc);
            dest.writeString(this.downlink);
            dest.writeString(this.nextversiondesc);
            dest.writeString(this.title);
            dest.writeInt(this.versioncode);
            dest.writeString(this.versionname);
            dest.writeInt(this.version);
        }

        public UpdateModel() {
        }

        /**
         * Reads the fields back in the same order that writeToParcel wrote them.
         */
        protected UpdateModel(Parcel in) {
            this.forceupdate = in.readInt();
            this.vcforce = in.readInt();
            this.desc = in.readString();
            this.downlink = in.readString();
            this.nextversiondesc = in.readString();
            this.title = in.readString();
            this.versioncode = in.readInt();
            this.versionname = in.readString();
            this.version = in.readInt();
        }
    }
}
