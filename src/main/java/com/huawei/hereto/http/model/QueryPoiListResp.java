/*
 * Holds the result of a POI list query: a count, a next start index and a list of POI entries.
 * Each entry nests content, images, audio, files and extra attributes. The nested types implement
 * Android's Parcelable, so an entry and everything under it can pass through a Parcel; the outer
 * response does not. Each writeToParcel writes its fields in a fixed order, and the matching
 * Parcel constructor reads them back in that same order. Nested objects travel through
 * writeParcelable/readParcelable or typed lists. MediaFile's two subclasses extend its layout by
 * writing the base fields first.
 */
package com.huawei.hereto.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.http.model.parcel.AudioCreator;
import app.http.model.parcel.AudioFileCreator;
import app.http.model.parcel.PoiAdditionalAttrCreator;
import app.http.model.parcel.PoiItemCreator;
import app.http.model.parcel.ImageCreator;
import app.http.model.parcel.ImageFileCreator;
import app.http.model.parcel.PoiAdditionalAttrParcelCreator;
import app.http.model.parcel.PoiContentCreator;
import app.http.model.parcel.PoiWithDistanceCreator;
import app.http.model.parcel.RichTextCreator;
import app.http.model.parcel.UcpContentEvaluationCreator;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.http.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Response for a POI list query that adds a count, a next start index and the entries to the
 * inherited retCode and retMsg. Only the nested types are Parcelable, not this class.
 */
public class QueryPoiListResp extends Response {
    /**
     * Stored exactly as received; it is not derived from poiList's size.
     */
    public int count;
    public int nextStartIndex;
    public List<PoiWithDistance> poiList;

    /**
     * Stores every argument as given, including the inherited retCode and retMsg. Nothing checks
     * count against poiList or rejects a null list, so callers must handle a null poiList.
     */
    public QueryPoiListResp(String retCode, String retMsg, int count, int nextStartIndex, List<PoiWithDistance> poiList) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.count = count;
        this.nextStartIndex = nextStartIndex;
        this.poiList = poiList;
    }

    public int getCount() {
        return this.count;
    }

    public int getNextStartIndex() {
        return this.nextStartIndex;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show up in this response; it
     * is null when the constructor got null.
     */
    public List<PoiWithDistance> getPoiList() {
        return this.poiList;
    }

    /**
     * One image of a POI's content: preview file, original file, thumbnails, name, identifier and
     * evaluations. The parcel layout is preview, original, thumbnails, name, identifier,
     * evaluations, and Image(Parcel) must read in exactly that order.
     */
    public static class Image implements Parcelable {

        /**
         * PoiContent's Parcel constructor passes this to createTypedArrayList to rebuild each
         * element of imageList.
         */
        public static final Creator<Image> CREATOR = new ImageCreator();

        // Not written to or read from a Parcel.
        public Map<String, String> extraInfo;
        public List<UcpContentEvaluation> imageEvaluations;
        public String identifier;
        public String name;
        public ImageFile originalImageFile;
        public ImageFile previewImageFile;
        /**
         * A null list is written as a null typed list and reads back as null, not as an empty
         * list.
         */
        public List<ImageFile> thumbImageFiles;

        /**
         * Field-by-field constructor. Its argument order differs from the parcel order: extraInfo
         * comes first here but is not part of the parcel at all.
         */
        public Image(Map<String, String> extraInfo, ImageFile previewImageFile, ImageFile originalImageFile, List<ImageFile> thumbImageFiles, String name, String identifier, List<UcpContentEvaluation> imageEvaluations) {
            this.extraInfo = extraInfo;
            this.previewImageFile = previewImageFile;
            this.originalImageFile = originalImageFile;
            this.thumbImageFiles = thumbImageFiles;
            this.name = name;
            this.identifier = identifier;
            this.imageEvaluations = imageEvaluations;
        }

        public Map<String, String> getExtraInfo() {
            return this.extraInfo;
        }

        public String getIdentifier() {
            return this.identifier;
        }

        public List<UcpContentEvaluation> getImageEvaluations() {
            return this.imageEvaluations;
        }

        public String getName() {
            return this.name;
        }

        public ImageFile getOriginalImageFile() {
            return this.originalImageFile;
        }

        public ImageFile getPreviewImageFile() {
            return this.previewImageFile;
        }

        public List<ImageFile> getThumbImageFiles() {
            return this.thumbImageFiles;
        }

        /**
         * Builds a log string covering all seven fields through LogBuilder. Name and identifier go
         * through appendField with a quote character, and the evaluation list is handed to finish
         * with the closing brace. The nested ImageFile values print through ImageFile.toString.
         */
        public String toString() {
            StringBuilder builder = LogBuilder.newBuilder("Image{extraInfo=");
            builder.append(this.extraInfo);
            builder.append(", previewImageFile=");
            builder.append(this.previewImageFile);
            builder.append(", originalImageFile=");
            builder.append(this.originalImageFile);
            builder.append(", thumbImageFiles=");
            builder.append(this.thumbImageFiles);
            builder.append(", name='");
            LogBuilder.appendField(builder, this.name, '\'', ", identifier='");
            LogBuilder.appendField(builder, this.identifier, '\'', ", imageEvaluations=");
            return LogBuilder.finish(builder, this.imageEvaluations, '}');
        }

        /**
         * Reads back what writeToParcel produced. readParcelable resolves the class name stored by
         * writeParcelable using ImageFile's class loader, and returns null where null was written.
         * extraInfo is not read, so an Image rebuilt this way has a null extraInfo, which toString
         * then prints.
         */
        public Image(Parcel parcel) {
            this.previewImageFile = (ImageFile) parcel.readParcelable(ImageFile.class.getClassLoader());
            this.originalImageFile = (ImageFile) parcel.readParcelable(ImageFile.class.getClassLoader());
            // Reads a count and then one ImageFile per entry through ImageFile.CREATOR; the -1
            // count written for a null list gives null.
            this.thumbImageFiles = parcel.createTypedArrayList(ImageFile.CREATOR);
            this.name = parcel.readString();
            this.identifier = parcel.readString();
            this.imageEvaluations = parcel.createTypedArrayList(UcpContentEvaluation.CREATOR);
        }

        /**
         * Zero means the flattened form holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes preview, original, thumbnails, name, identifier, evaluations in that order. A new
         * field needs a matching read at the same position in Image(Parcel); otherwise every later
         * field is read from the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(this.previewImageFile, flags);
            parcel.writeParcelable(this.originalImageFile, flags);
            parcel.writeTypedList(this.thumbImageFiles);
            parcel.writeString(this.name);
            parcel.writeString(this.identifier);
            parcel.writeTypedList(this.imageEvaluations);
        }
    }

    /**
     * Wraps one string, webURL, which is parceled as a single string. Its only constructor takes a
     * Parcel; after that, setWebURL can change the value.
     */
    public static class DetailUrl implements Parcelable {
        /**
         * When PoiContent reads detailUrl, readParcelable finds this field by name on the
         * DetailUrl class.
         */
        public static final Creator<DetailUrl> CREATOR = new PoiAdditionalAttrCreator();

        public String webURL;

        /**
         * Reads the single string written by writeToParcel; a null value comes back as null.
         */
        public DetailUrl(Parcel parcel) {
            this.webURL = parcel.readString();
        }

        public String getWebURL() {
            return this.webURL;
        }

        public void setWebURL(String webURL) {
            this.webURL = webURL;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.webURL);
        }
    }

    /**
     * One POI entry from the query, with position, identity, timing and display data, nested
     * content and attributes, and a distance. Equality and hashing use poiId alone. The parcel
     * layout has 27 values, starting with className and ending with distance.
     */
    public static class PoiWithDistance implements Parcelable {


        /**
         * Android looks this field up by name when a PoiWithDistance is read back from a Parcel.
         */
        public static final Creator<PoiWithDistance> CREATOR = new PoiWithDistanceCreator();

        /**
         * Only the Parcel constructor and setClassName set this field. The 26-argument constructor
         * leaves it null, yet it is the first value written to and read from a parcel.
         */
        public String className;
        public int activityType;
        public String activityTimeDesc;
        public String address;
        /**
         * appId, scene, weight, hitRate, displayFlag, effectiveArea, startTime and endTime have
         * setters but no getters in this class. They are reachable only as public fields and
         * through the parcel.
         */
        public String appId;
        public long createTime;
        public int displayFlag;
        public int distance;
        public List<String> effectiveArea;
        public long endTime;
        public int hitRate;
        public Location location;
        public String scene;
        public PoiAdditionalAttr otherAttrs;
        public int ownerType;
        public List<String> poiClass;
        public PoiContent poiContent;
        public String poiId;
        public String postId;
        public String shaUserid;
        public long startTime;
        public String title;
        public double utmX;
        public double utmY;
        public double utmZ;
        public String utmZone;
        public int weight;

        /**
         * Leaves every field at its default (null, 0 or 0.0), for code that fills the entry
         * through setters.
         */
        public PoiWithDistance() {
        }

        /**
         * Two entries are equal when Objects.equals says their poiIds match, whatever their other
         * fields hold; two entries that both have a null poiId are also equal. For example, the
         * same POI seen once at distance 120 and once at 300 counts as one element of a HashSet.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PoiWithDistance)) {
                return false;
            }
            return Objects.equals(getPoiId(), ((PoiWithDistance) obj).getPoiId());
        }

        public String getActivityTimeDesc() {
            return this.activityTimeDesc;
        }

        public int getActivityType() {
            return this.activityType;
        }

        public String getAddress() {
            return this.address;
        }

        public String getClassName() {
            return this.className;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public int getDistance() {
            return this.distance;
        }

        public Location getLocation() {
            return this.location;
        }

        public PoiAdditionalAttr getOtherAttrs() {
            return this.otherAttrs;
        }

        public int getOwnerType() {
            return this.ownerType;
        }

        public List<String> getPoiClass() {
            return this.poiClass;
        }

        public PoiContent getPoiContent() {
            return this.poiContent;
        }

        public String getPoiId() {
            return this.poiId;
        }

        public String getPostId() {
            return this.postId;
        }

        public String getShaUserid() {
            return this.shaUserid;
        }

        public String getTitle() {
            return this.title;
        }

        public double getUtmX() {
            return this.utmX;
        }

        public double getUtmY() {
            return this.utmY;
        }

        public double getUtmZ() {
            return this.utmZ;
        }

        public String getUtmZone() {
            return this.utmZone;
        }

        /**
         * Matches equals because it hashes only poiId. Objects.hash wraps the value in an array,
         * so the result is 31 plus poiId's hashCode, or 31 when poiId is null. Changing poiId
         * while the entry is a HashMap key or HashSet element leaves it in the wrong bucket.
         */
        @Override
        public int hashCode() {
            return Objects.hash(new Object[]{getPoiId()});
        }

        public void setActivityTimeDesc(String activityTimeDesc) {
            this.activityTimeDesc = activityTimeDesc;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDisplayFlag(int displayFlag) {
            this.displayFlag = displayFlag;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setEffectiveArea(List<String> effectiveArea) {
            this.effectiveArea = effectiveArea;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setHitRate(int hitRate) {
            this.hitRate = hitRate;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setOtherAttrs(PoiAdditionalAttr otherAttrs) {
            this.otherAttrs = otherAttrs;
        }

        public void setOwnerType(int ownerType) {
            this.ownerType = ownerType;
        }

        public void setPoiClass(List<String> poiClass) {
            this.poiClass = poiClass;
        }

        public void setPoiContent(PoiContent poiContent) {
            this.poiContent = poiContent;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setShaUserid(String shaUserid) {
            this.shaUserid = shaUserid;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUtmX(double utmX) {
            this.utmX = utmX;
        }

        public void setUtmY(double utmY) {
            this.utmY = utmY;
        }

        public void setUtmZ(double utmZ) {
            this.utmZ = utmZ;
        }

        public void setUtmZone(String utmZone) {
            this.utmZone = utmZone;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * Log text with title, poiClass, utmZone, the three utm values, createTime, location,
         * poiContent, poiId, postId, shaUserid and distance. Other fields, such as appId, address,
         * the times and otherAttrs, are not printed.
         */
        public String toString() {
            StringBuilder builder = LogBuilder.newBuilder("PoiWithDistance{title='");
            LogBuilder.appendField(builder, this.title, '\'', ", poiClass='");
            // poiClass is a List, so it prints in List.toString form, for example [a, b], inside
            // the quote marks around it.
            builder.append(this.poiClass);
            builder.append('\'');
            builder.append(", utmZone='");
            LogBuilder.appendField(builder, this.utmZone, '\'', ", utmX=");
            builder.append(this.utmX);
            builder.append(", utmY=");
            builder.append(this.utmY);
            builder.append(", utmZ=");
            builder.append(this.utmZ);
            builder.append(", createTime=");
            builder.append(this.createTime);
            builder.append(", location=");
            builder.append(this.location);
            builder.append(", poiContent=");
            builder.append(this.poiContent);
            builder.append(", poiId='");
            LogBuilder.appendField(builder, this.poiId, '\'', ", postId='");
            LogBuilder.appendField(builder, this.postId, '\'', ", shaUserid='");
            LogBuilder.appendField(builder, this.shaUserid, '\'', ", distance=");
            return builder.append(this.distance).append('}').toString();
        }

        /**
         * Sets every field except className, in the same order the parcel uses after className.
         */
        public PoiWithDistance(String appId, String scene, String title, List<String> poiClass, String utmZone, double utmX, double utmY, double utmZ, long createTime, int weight, int hitRate, int displayFlag, int activityType, List<String> effectiveArea, String address, long startTime, long endTime, String activityTimeDesc, PoiAdditionalAttr otherAttrs, Location location, PoiContent poiContent, String poiId, String postId, String shaUserid, int ownerType, int distance) {
            this.appId = appId;
            this.scene = scene;
            this.title = title;
            this.poiClass = poiClass;
            this.utmZone = utmZone;
            this.utmX = utmX;
            this.utmY = utmY;
            this.utmZ = utmZ;
            this.createTime = createTime;
            this.weight = weight;
            this.hitRate = hitRate;
            this.displayFlag = displayFlag;
            this.activityType = activityType;
            this.effectiveArea = effectiveArea;
            this.address = address;
            this.startTime = startTime;
            this.endTime = endTime;
            this.activityTimeDesc = activityTimeDesc;
            this.otherAttrs = otherAttrs;
            this.location = location;
            this.poiContent = poiContent;
            this.poiId = poiId;
            this.postId = postId;
            this.shaUserid = shaUserid;
            this.ownerType = ownerType;
            this.distance = distance;
        }

        /**
         * Reads in exactly the order writeToParcel writes. Strings and string lists come back null
         * where null was written, and the three nested objects come back through readParcelable
         * with their own class loaders.
         */
        public PoiWithDistance(Parcel parcel) {
            this.className = parcel.readString();
            this.appId = parcel.readString();
            this.scene = parcel.readString();
            this.title = parcel.readString();
            // Returns null for a list written as null, and otherwise an ArrayList, whatever List
            // type was written.
            this.poiClass = parcel.createStringArrayList();
            this.utmZone = parcel.readString();
            this.utmX = parcel.readDouble();
            this.utmY = parcel.readDouble();
            this.utmZ = parcel.readDouble();
            this.createTime = parcel.readLong();
            this.weight = parcel.readInt();
            this.hitRate = parcel.readInt();
            this.displayFlag = parcel.readInt();
            this.activityType = parcel.readInt();
            this.effectiveArea = parcel.createStringArrayList();
            this.address = parcel.readString();
            this.startTime = parcel.readLong();
            this.endTime = parcel.readLong();
            this.activityTimeDesc = parcel.readString();
            // readParcelable reads the class name stored by writeParcelable, gets that class's
            // CREATOR through the given loader, and returns null for a null written value.
            this.otherAttrs = (PoiAdditionalAttr) parcel.readParcelable(PoiAdditionalAttr.class.getClassLoader());
            this.location = (Location) parcel.readParcelable(Location.class.getClassLoader());
            this.poiContent = (PoiContent) parcel.readParcelable(PoiContent.class.getClassLoader());
            this.poiId = parcel.readString();
            this.postId = parcel.readString();
            this.shaUserid = parcel.readString();
            this.ownerType = parcel.readInt();
            this.distance = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the contract with PoiWithDistance(Parcel). Inserting, removing or swapping
         * a write without the same change in the reader shifts every later field, so a String may
         * be read where an int was written.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.className);
            parcel.writeString(this.appId);
            parcel.writeString(this.scene);
            parcel.writeString(this.title);
            parcel.writeStringList(this.poiClass);
            parcel.writeString(this.utmZone);
            parcel.writeDouble(this.utmX);
            parcel.writeDouble(this.utmY);
            parcel.writeDouble(this.utmZ);
            parcel.writeLong(this.createTime);
            parcel.writeInt(this.weight);
            parcel.writeInt(this.hitRate);
            parcel.writeInt(this.displayFlag);
            parcel.writeInt(this.activityType);
            parcel.writeStringList(this.effectiveArea);
            parcel.writeString(this.address);
            parcel.writeLong(this.startTime);
            parcel.writeLong(this.endTime);
            parcel.writeString(this.activityTimeDesc);
            // writeParcelable stores the runtime class name before the object's data, so the
            // reader rebuilds the same class that was written.
            parcel.writeParcelable(this.otherAttrs, flags);
            parcel.writeParcelable(this.location, flags);
            parcel.writeParcelable(this.poiContent, flags);
            parcel.writeString(this.poiId);
            parcel.writeString(this.postId);
            parcel.writeString(this.shaUserid);
            parcel.writeInt(this.ownerType);
            parcel.writeInt(this.distance);
        }
    }

    /**
     * Three string attributes of a POI, parceled in the order objectId, digitalModelId,
     * detailDisplayMode.
     */
    public static class PoiAdditionalAttr implements Parcelable {

        public static final Creator<PoiAdditionalAttr> CREATOR = new PoiAdditionalAttrParcelCreator();
        public String detailDisplayMode;
        public String digitalModelId;
        public String objectId;

        /**
         * Reads the three strings in writeToParcel's order. This is the only constructor, so
         * outside of a parcel an instance still needs a Parcel.
         */
        public PoiAdditionalAttr(Parcel parcel) {
            this.objectId = parcel.readString();
            this.digitalModelId = parcel.readString();
            this.detailDisplayMode = parcel.readString();
        }

        public String getDetailDisplayMode() {
            return this.detailDisplayMode;
        }

        public String getDigitalModelId() {
            return this.digitalModelId;
        }

        public String getObjectId() {
            return this.objectId;
        }

        public void setDetailDisplayMode(String detailDisplayMode) {
            this.detailDisplayMode = detailDisplayMode;
        }

        public void setDigitalModelId(String digitalModelId) {
            this.digitalModelId = digitalModelId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.objectId);
            parcel.writeString(this.digitalModelId);
            parcel.writeString(this.detailDisplayMode);
        }
    }

    /**
     * The content of a POI: title, description, image and audio lists, a detail URL holder and a
     * rich-text holder.
     */
    public static class PoiContent implements Parcelable {

        public static final Creator<PoiContent> CREATOR = new PoiContentCreator();
        public List<Audio> audioList;
        public DetailUrl detailUrl;
        public String description;
        public List<Image> imageList;
        public RichText richText;
        public String title;

        public PoiContent(String title, String description, List<Image> imageList, List<Audio> audioList, DetailUrl detailUrl, RichText richText) {
            this.title = title;
            this.description = description;
            this.imageList = imageList;
            this.audioList = audioList;
            this.detailUrl = detailUrl;
            this.richText = richText;
        }

        /**
         * Never returns null. A null audioList gives a fresh empty ArrayList on each call, which
         * is not stored, so items added to it are lost; a non-null list is returned itself.
         */
        public List<Audio> getAudioList() {
            List<Audio> list = this.audioList;
            return list == null ? new ArrayList() : list;
        }

        public String getDescription() {
            return this.description;
        }

        public DetailUrl getDetailUrl() {
            return this.detailUrl;
        }

        /**
         * Follows the same null rule as getAudioList: a fresh unstored empty list when imageList
         * is null.
         */
        public List<Image> getImageList() {
            List<Image> list = this.imageList;
            return list == null ? new ArrayList() : list;
        }

        public RichText getRichText() {
            return this.richText;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Prints title, description, imageList and richText; audioList and detailUrl are left out.
         */
        public String toString() {
            StringBuilder builder = LogBuilder.newBuilder("PoiContent{title='");
            LogBuilder.appendField(builder, this.title, '\'', ", description='");
            LogBuilder.appendField(builder, this.description, '\'', ", imageList=");
            return LogBuilder.finish(builder.append(this.imageList).append(", richText="), this.richText, '}');
        }

        /**
         * Reads title, description, images, audio, detailUrl and richText in writeToParcel's
         * order. Both lists come back null, not empty, when they were written as null; the getters
         * cover that case.
         */
        public PoiContent(Parcel parcel) {
            this.title = parcel.readString();
            this.description = parcel.readString();
            this.imageList = parcel.createTypedArrayList(Image.CREATOR);
            this.audioList = parcel.createTypedArrayList(Audio.CREATOR);
            this.detailUrl = (DetailUrl) parcel.readParcelable(DetailUrl.class.getClassLoader());
            this.richText = (RichText) parcel.readParcelable(RichText.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.title);
            parcel.writeString(this.description);
            // writeTypedList writes the size and then each element's own writeToParcel, without a
            // class name. The reader therefore rebuilds every element through the fixed
            // Image.CREATOR and Audio.CREATOR.
            parcel.writeTypedList(this.imageList);
            parcel.writeTypedList(this.audioList);
            parcel.writeParcelable(this.detailUrl, flags);
            parcel.writeParcelable(this.richText, flags);
        }
    }

    /**
     * A pair of audio files, preview and original, parceled in that order through writeParcelable.
     */
    public static class Audio implements Parcelable {


        public static final Creator<Audio> CREATOR = new AudioCreator();
        public AudioFile originalAudioFile;
        public AudioFile previewAudioFile;

        public Audio(AudioFile previewAudioFile, AudioFile originalAudioFile) {
            this.previewAudioFile = previewAudioFile;
            this.originalAudioFile = originalAudioFile;
        }

        public AudioFile getOriginalAudioFile() {
            return this.originalAudioFile;
        }

        public AudioFile getPreviewAudioFile() {
            return this.previewAudioFile;
        }

        /**
         * Reads preview then original, matching writeToParcel; a file written as null reads back
         * as null.
         */
        public Audio(Parcel parcel) {
            this.previewAudioFile = (AudioFile) parcel.readParcelable(AudioFile.class.getClassLoader());
            this.originalAudioFile = (AudioFile) parcel.readParcelable(AudioFile.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(this.previewAudioFile, flags);
            parcel.writeParcelable(this.originalAudioFile, flags);
        }
    }

    /**
     * One evaluation: a map of string data and a purpose string.
     */
    public static class UcpContentEvaluation implements Parcelable {

        public static final Creator<UcpContentEvaluation> CREATOR = new UcpContentEvaluationCreator();
        public Map<String, String> evaluationData;
        public String evaluationPurpose;

        public UcpContentEvaluation(Map<String, String> evaluationData, String evaluationPurpose) {
            this.evaluationData = evaluationData;
            this.evaluationPurpose = evaluationPurpose;
        }

        public Map<String, String> getEvaluationData() {
            return this.evaluationData;
        }

        public String getEvaluationPurpose() {
            return this.evaluationPurpose;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readHashMap gives a HashMap whatever Map type was written, or null for a null map.
         * HashMap's class loader is enough here because keys and values are Strings.
         */
        public UcpContentEvaluation(Parcel parcel) {
            this.evaluationData = parcel.readHashMap(HashMap.class.getClassLoader());
            this.evaluationPurpose = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // writeMap writes the entry count and then each key and value as tagged values. The
            // reader must take the map first and the purpose string second.
            parcel.writeMap(this.evaluationData);
            parcel.writeString(this.evaluationPurpose);
        }
    }

    /**
     * File metadata shared by audio and image files. Its base parcel layout is five strings and
     * then one long, and subclasses append their own fields after these six values.
     */
    public static class MediaFile implements Parcelable {
        public static final Creator<MediaFile> CREATOR = new PoiItemCreator();

        public String downloadURL;
        public String fileID;
        public String fileMd5;
        public String fileName;
        public String fileSha256;
        public long fileSize;

        /**
         * The arguments come in the same order as the parcel layout.
         */
        public MediaFile(String downloadURL, String fileName, String fileID, String fileMd5, String fileSha256, long fileSize) {
            this.downloadURL = downloadURL;
            this.fileName = fileName;
            this.fileID = fileID;
            this.fileMd5 = fileMd5;
            this.fileSha256 = fileSha256;
            this.fileSize = fileSize;
        }

        public String getDownloadURL() {
            return this.downloadURL;
        }

        public String getFileID() {
            return this.fileID;
        }

        public String getFileMd5() {
            return this.fileMd5;
        }

        public String getFileName() {
            return this.fileName;
        }

        public String getFileSha256() {
            return this.fileSha256;
        }

        public long getFileSize() {
            return this.fileSize;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the five strings and then the size, in write order. AudioFile and ImageFile call
         * this first through super(parcel), so their own fields follow these six values.
         */
        public MediaFile(Parcel parcel) {
            this.downloadURL = parcel.readString();
            this.fileName = parcel.readString();
            this.fileID = parcel.readString();
            this.fileMd5 = parcel.readString();
            this.fileSha256 = parcel.readString();
            this.fileSize = parcel.readLong();
        }

        /**
         * The subclasses call this first and then write their own fields, so the base part leads
         * the layout.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.downloadURL);
            parcel.writeString(this.fileName);
            parcel.writeString(this.fileID);
            parcel.writeString(this.fileMd5);
            parcel.writeString(this.fileSha256);
            parcel.writeLong(this.fileSize);
        }
    }

    /**
     * Wraps one string, data, parceled as a single string.
     */
    public static class RichText implements Parcelable {

        public static final Creator<RichText> CREATOR = new RichTextCreator();
        public String data;

        public RichText(String data) {
            this.data = data;
        }

        public String getData() {
            return this.data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public RichText(Parcel parcel) {
            this.data = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.data);
        }
    }

    /**
     * A MediaFile plus duration, format, codec, bitRate and sampleRate. Its parcel layout is the
     * six MediaFile values followed by these five.
     */
    public static class AudioFile extends MediaFile {

        /**
         * Hides MediaFile.CREATOR. Audio reads its files through readParcelable, which looks up
         * CREATOR on the written class name, so AudioFile values come back as AudioFile.
         */
        public static final Creator<AudioFile> CREATOR = new AudioFileCreator();
        public String bitRate;
        public String codec;
        public long duration;
        public String format;
        public String sampleRate;

        public AudioFile(String downloadURL, String fileName, String fileID, String fileMd5, String fileSha256, long fileSize, long duration, String format, String codec, String bitRate, String sampleRate) {
            super(downloadURL, fileName, fileID, fileMd5, fileSha256, fileSize);
            this.duration = duration;
            this.format = format;
            this.codec = codec;
            this.bitRate = bitRate;
            this.sampleRate = sampleRate;
        }

        public String getBitRate() {
            return this.bitRate;
        }

        public String getCodec() {
            return this.codec;
        }

        /**
         * This getter and the other overridden getters return the same inherited fields as
         * MediaFile's versions.
         */
        @Override
        public String getDownloadURL() {
            return this.downloadURL;
        }

        public long getDuration() {
            return this.duration;
        }

        @Override
        public String getFileID() {
            return this.fileID;
        }

        @Override
        public String getFileMd5() {
            return this.fileMd5;
        }

        @Override
        public String getFileName() {
            return this.fileName;
        }

        @Override
        public String getFileSha256() {
            return this.fileSha256;
        }

        @Override
        public long getFileSize() {
            return this.fileSize;
        }

        public String getFormat() {
            return this.format;
        }

        public String getSampleRate() {
            return this.sampleRate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * super(parcel) must run first because the six base values come before these in the
         * parcel. Reading duration first would misread every field after it.
         */
        public AudioFile(Parcel parcel) {
            super(parcel);
            this.duration = parcel.readLong();
            this.format = parcel.readString();
            this.codec = parcel.readString();
            this.bitRate = parcel.readString();
            this.sampleRate = parcel.readString();
        }

        /**
         * Writes the base fields first, then duration, format, codec, bitRate and sampleRate, the
         * exact order AudioFile(Parcel) reads them.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeLong(this.duration);
            parcel.writeString(this.format);
            parcel.writeString(this.codec);
            parcel.writeString(this.bitRate);
            parcel.writeString(this.sampleRate);
        }
    }

    /**
     * A MediaFile plus two ints, width and height, appended after the six base values.
     */
    public static class ImageFile extends MediaFile {

        /**
         * Image passes this directly to createTypedArrayList for thumbnails, and readParcelable
         * finds it by class name for the preview and original files.
         */
        public static final Creator<ImageFile> CREATOR = new ImageFileCreator();
        public int height;
        public int width;

        public ImageFile(String downloadURL, String fileName, String fileID, String fileMd5, String fileSha256, long fileSize, int width, int height) {
            super(downloadURL, fileName, fileID, fileMd5, fileSha256, fileSize);
            this.width = width;
            this.height = height;
        }

        @Override
        public String getDownloadURL() {
            return this.downloadURL;
        }

        @Override
        public String getFileID() {
            return this.fileID;
        }

        @Override
        public String getFileMd5() {
            return this.fileMd5;
        }

        @Override
        public String getFileName() {
            return this.fileName;
        }

        @Override
        public String getFileSha256() {
            return this.fileSha256;
        }

        @Override
        public long getFileSize() {
            return this.fileSize;
        }

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the base fields through super(parcel), then width, then height.
         */
        public ImageFile(Parcel parcel) {
            super(parcel);
            this.width = parcel.readInt();
            this.height = parcel.readInt();
        }

        /**
         * Mirrors ImageFile(Parcel): base fields, then width, then height.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.width);
            parcel.writeInt(this.height);
        }

        /**
         * Builds the log text with plain StringBuilder appends after LogBuilder.newBuilder. String
         * fields are wrapped in single quotes, and a null one prints as null. For example, a 640
         * by 480 image ends with ", width=640, height=480}".
         */
        public String toString() {
            StringBuilder builder = LogBuilder.newBuilder("ImageFile{downloadURL='");
            builder.append(getDownloadURL());
            builder.append('\'');
            builder.append(", fileName='");
            builder.append(getFileName());
            builder.append('\'');
            builder.append(", fileID='");
            builder.append(getFileID());
            builder.append('\'');
            builder.append(", fileMd5='");
            builder.append(getFileMd5());
            builder.append('\'');
            builder.append(", fileSha256='");
            builder.append(getFileSha256());
            builder.append('\'');
            builder.append(", fileSize=");
            builder.append(getFileSize());
            builder.append(", width=");
            builder.append(this.width);
            builder.append(", height=");
            builder.append(this.height);
            builder.append('}');
            return builder.toString();
        }
    }
}
