/*
 * Parses the document JSON for one file into an immutable record of its metadata plus two lists of
 * image strings. Top-level fields come straight from the main object. The thumbnail and full-size
 * lists sit inside jsonContent, a JSON object stored as a string that is parsed a second time.
 * Missing scalar fields default to empty text or zero, but a missing jsonContent or image array
 * makes parsing throw, which PolyvLiveOneJson reports as code 1004.
 */
package com.easefun.polyvsdk.live.chat.ppt.api.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolyvLiveOneJsonEntity {
    public final long autoId;
    public final String fileId;
    public final String fileName;
    public final String fileDirectory;
    public final String filePath;
    public final String fileType;
    public final int totalPage;
    public final String channelId;
    public final String vid;
    public final String status;
    public final long createTime;
    public final SmallImages smallImages;
    public final int imageCount;
    public final Images images;

    /**
     * 初始化之前的ppt图片数据内容
     *
     * @param json ppt图片数据
     * @return PPT图片的实例数据对象
     */
    public static PolyvLiveOneJsonEntity jsonToObject(String json) throws Exception {
        JSONObject mainObject = new JSONObject(json);

        //解析第一级的数据
        long autoId = mainObject.optLong("autoId");
        String fileId = mainObject.optString("fileId");
        String fileName = mainObject.optString("flieName");
        String fileDirectory = mainObject.optString("fileDirectory");
        String filePath = mainObject.optString("filePath");
        String fileType = mainObject.optString("fileType");
        // optInt and optLong give 0 when the key is missing or its value cannot be converted to a
        // number.
        int totalPage = mainObject.optInt("totalPage");
        String channelId = mainObject.optString("channelId");
        String vid = mainObject.optString("vid");
        String status = mainObject.optString("status");
        long createTime = mainObject.optLong("createTime");

        //解析第二级的数据（在jsonContent节点中）
        String strJsonContent = mainObject.optString("jsonContent");
        // jsonContent holds text, not a nested object, so it needs its own parse; if that key is
        // absent or its text is not a valid JSON object, this constructor throws.
        JSONObject jsonObject = new JSONObject(strJsonContent);
        //解析第三级中的smallImages(缩略图)数据
        List<String> tempSmallImages = new ArrayList<>();
        // optJSONArray returns null when smallImages is missing or not an array, and the length()
        // call then throws, ending the whole parse.
        JSONArray jsonArraySmallImage = jsonObject.optJSONArray("smallImages");
        // Entries keep the order of the JSON array.
        for (int i = 0; i < jsonArraySmallImage.length(); i++) {
            tempSmallImages.add(jsonArraySmallImage.getString(i));
        }

        // Read as sent; nothing checks it against the sizes of the two lists.
        int imageCount = jsonObject.optInt("imageCount");

        //解析第三级中的images（大图）数据
        List<String> tempImages = new ArrayList<>();
        JSONArray jsonArrayImages = jsonObject.optJSONArray("images");
        // The same null rule applies as for smallImages: a missing images array aborts parsing.
        for (int i = 0; i < jsonArrayImages.length(); i++) {
            tempImages.add(jsonArrayImages.getString(i));
        }

        // The lists are wrapped as built; the scalar fields pass through unchanged.
        return new PolyvLiveOneJsonEntity(autoId, fileId, fileName, fileDirectory, filePath, fileType,
                totalPage, channelId, vid, status, createTime, new SmallImages(tempSmallImages),
                imageCount, new Images(tempImages));
    }

    /**
     * Plain field assignment; no values are validated.
     */
    public PolyvLiveOneJsonEntity(long autoId, String fileId, String fileName, String fileDirectory,
                                  String filePath, String fileType, int totalPage, String channelId,
                                  String vid, String status, long createTime, SmallImages smallImages,
                                  int imageCount, Images images) {
        this.autoId = autoId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileDirectory = fileDirectory;
        this.filePath = filePath;
        this.fileType = fileType;
        this.totalPage = totalPage;
        this.channelId = channelId;
        this.vid = vid;
        this.status = status;
        this.createTime = createTime;
        this.smallImages = smallImages;
        this.imageCount = imageCount;
        this.images = images;
    }

    /**
     * 缩略图
     */
    public static class SmallImages {
        public final List<String> imageUrls;

        public SmallImages(List<String> tempSmallImages) {
            // Stores the caller's list reference, so later changes to that list show through here.
            this.imageUrls = tempSmallImages;
        }

        @Override
        public String toString() {
            return "SmallImages{" +
                    "imageUrls=" + imageUrls +
                    '}';
        }
    }

    /**
     * 大图
     */
    public static class Images {
        public final List<String> imageUrls;


        public Images(List<String> tempImages) {
            // Also keeps the given list reference as is.
            this.imageUrls = tempImages;
        }

        @Override
        public String toString() {
            return "Images{" +
                    "imageUrls=" + imageUrls +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PolyvLiveOneJsonEntity{" +
                "autoId=" + autoId +
                ", fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileDirectory='" + fileDirectory + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileType='" + fileType + '\'' +
                ", totalPage=" + totalPage +
                ", channelId='" + channelId + '\'' +
                ", vid='" + vid + '\'' +
                ", status='" + status + '\'' +
                ", createTime=" + createTime +
                ", smallImages=" + smallImages +
                ", imageCount=" + imageCount +
                ", images=" + images +
                '}';
    }
}
