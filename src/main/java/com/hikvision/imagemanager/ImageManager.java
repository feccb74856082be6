/*
 * Builds and maintains an in-memory index of captured pictures and recorded videos, grouped by the
 * yyyy-MM-dd folder they sit in, and deletes their files on request. reload clears the index, then
 * scans the capture directory for .jpg files and the record directory for .mp4 files, merging both
 * into one list per date. groupedImages maps each date to its images and dateKeys mirrors those
 * keys, both ordered newest date first by string comparison. addImage inserts one item,
 * removeSelected and deleteImage remove items with their files, and findImage and getImageCount
 * query the index. getDateKeys and getImagesForDate return the lists held here, so callers see
 * later changes.
 */
package com.hikvision.imagemanager;

import com.hikvision.imagemanager.bean.Image;
import com.hikvision.imagemanager.bean.Image.ImageType;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 图片管理工具类
 *
 */
public class ImageManager {
    private static final String TAG = "ImagesManager";
    private static ImageManager instance;

    /**
     * Accepts entries whose name parses with the yyyy-MM-dd pattern. A ParseException rejects the
     * name and prints a stack trace.
     */
    private static FilenameFilter DATE_DIR_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            try {
                new SimpleDateFormat("yyyy-MM-dd").parse(filename);
                return true;
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }
    };

    private static FilenameFilter JPG_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.endsWith(".jpg");
        }
    };

    private static FilenameFilter MP4_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.endsWith(".mp4");
        }
    };

    static final int COLUMN_COUNT = 4;
    // 按日期倒序存放
    private static Comparator<String> DESCENDING_ORDER = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            // Reverses natural String order. Because yyyy-MM-dd names sort as text in date order,
            // later dates come first.
            return compareDescending((String) o1, (String) o2);
        }

        public int compareDescending(String x, String y) {
            return y.compareTo(x);
        }
    };

    /**
     * Kept in the same order as the keys of groupedImages; the methods that add or remove dates
     * update both.
     */
    private final List<String> dateKeys = new ArrayList<String>();
    private final TreeMap<String, List<Image>> groupedImages =
            new TreeMap<>(ImageManager.DESCENDING_ORDER);

    private ImageManager() {
        // uninstantiable default ctor
    }

    /**
     * 单例获取
     *
     * @return instance
     */
    public static ImageManager getInstance() {
        if (null == instance) {
            instance = new ImageManager();
        }

        return instance;
    }

    /**
     * 资源重新加载
     */
    public void reload() {
        dateKeys.clear();
        // Both structures are cleared first so a rescan does not duplicate entries.
        groupedImages.clear();

        String photoTopDir = LocalFileUtils.getCaptureDir();
        String videoTopDir = LocalFileUtils.getRecordDir();
        scanDirectory(ImageType.PICTURE, photoTopDir);
        // Pictures are scanned before videos. A date holding both gets one combined list, which is
        // sorted again after the video scan.
        scanDirectory(ImageType.VIDEO, videoTopDir);

        // During the scan, keys are added in directory listing order, so this sort puts them
        // newest first to match groupedImages.
        Collections.sort(dateKeys, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareDescending((String) o1, (String) o2);
            }

            public int compareDescending(String x, String y) {
                return y.compareTo(x);
            }
        });
    }

    /**
     * 按时间分类
     *
     * @return 时间列表
     */
    public List<String> getDateKeys() {
        return dateKeys;
    }

    /**
     * 根据时间获取图片列表
     *
     * @param dateKey
     * @return List<Image>
     */
    public List<Image> getImagesForDate(String dateKey) {
        return groupedImages.get(dateKey);
    }

    /**
     * 移除选中列表
     */
    public void removeSelected() {
        Iterator<Map.Entry<String, List<Image>>> entryIta = groupedImages.entrySet().iterator();
        Map.Entry<String, List<Image>> entry = null;
        List<String> emptyGroups = new ArrayList<String>();
        while (entryIta.hasNext()) {
            entry = entryIta.next();
            String keyGroup = entry.getKey();
            List<Image> modelList = entry.getValue();
            // Selected items are gathered first and removed afterwards, since removing them while
            // iterating the same list would break the loop.
            LinkedList<Image> removedList = new LinkedList<Image>();
            for (Image image : modelList) {
                if (image.isSelected()) {
                    removedList.add(image);
                }
            }
            if (! removedList.isEmpty()) {
                modelList.removeAll(removedList);
                deleteGroup(keyGroup, removedList);
            }
            // Groups left empty, including ones that were already empty, are only recorded here.
            // Removing them from the TreeMap inside this entry iteration would throw
            // ConcurrentModificationException.
            if (modelList.isEmpty()) {
                emptyGroups.add(keyGroup);
            }
        }

        if (! emptyGroups.isEmpty()) {
            for (String group : emptyGroups) {
                dateKeys.remove(group);
                groupedImages.remove(group);
            }
        }

    }

    /**
     * 根据日期和文件名查找图像
     *
     * @param date
     * @param filename
     * @return 图片
     */
    public Image findImage(String date, String filename) {
        List<Image> modelList = groupedImages.get(date);
        if (modelList == null) {
            return null;
        }

        for (Image image : modelList) {
            // Matches on the file name alone within the given date's list. Returns null for an
            // unknown date or when no name matches.
            if (image.getName().equals(filename)) {
                return image;
            }
        }

        return null;
    }

    /**
     * 添加图片列表到表头
     *
     * @param image
     * @return bool
     */
    public boolean addImage(Image image) {
        // Returns false for a null image or date. A new date joins dateKeys in newest-first order,
        // while a known date gets the image at the head of its list.
        if (image == null || image.getDate() == null) {
            return false;
        }

        boolean containsDate = false;
        for (String item : dateKeys) {
            if (item.endsWith(image.getDate())) {
                containsDate = true;
                break;
            }
        }

        // 如果不存在，就加上, 如果存在，就添加到表头
        if (!containsDate) {
            dateKeys.add(image.getDate());
            // Re-sorting after the append keeps dateKeys newest first. The new group is a
            // LinkedList, so later add(0, ...) calls on it are cheap.
            Collections.sort(dateKeys, DESCENDING_ORDER);
            LinkedList<Image> modelList = new LinkedList<Image>();
            modelList.add(image);
            groupedImages.put(image.getDate(), modelList);
        } else {
            groupedImages.get(image.getDate()).add(0, image);
        }

        return true;
    }

    /**
     * 获取图片数量
     *
     * @return count
     */
    public int getImageCount() {
        if (groupedImages == null) {
            return 0;
        }

        int count = 0;
        // Sums list sizes over every date; a date with no list counts as zero.
        for (String key : groupedImages.keySet()) {
            List<Image> values = groupedImages.get(key);
            if (values != null) {
                count += values.size();
            }
        }

        return count;
    }

    /**
     * 删除图片列表
     *
     * @param image
     */
    public void deleteImage(Image image) {
        List<Image> imageList = groupedImages.get(image.getDate());
        if (imageList == null) {
            return;
        }
        // The image leaves the index before its files are deleted. Its date group stays even if it
        // is now empty, and dateKeys is not touched.
        imageList.remove(image);
        File imageFile = new File(image.getImagePath()); // 图片文件
        File thumbnailsFile = new File(image.getThumbnailsPath()); // 缩略图文件

        imageFile.delete();
        thumbnailsFile.delete();

        String captureDir = LocalFileUtils.getCapturePath(image.getDate());
        String recordDir = LocalFileUtils.getRecordPath(image.getDate());

        File captureFile = new File(captureDir);
        File recordFile = new File(recordDir);
        // File.delete removes a directory only when it is empty. The date folders under the
        // capture and record directories therefore go away only once their last file is gone.
        captureFile.delete();
        recordFile.delete();
    }

    /**
     * 删除列表
     *
     * @param groupName
     * @param modelList
     */
    private void deleteGroup(String groupName, List<Image> modelList) {
        for (Image image : modelList) {
            File imageFile = new File(image.getImagePath());
            File thumbnailsFile = new File(image.getThumbnailsPath());

            imageFile.delete();
            thumbnailsFile.delete();
        }

        String captureDir = LocalFileUtils.getCapturePath(groupName);
        String recordDir = LocalFileUtils.getRecordPath(groupName);
        File captureFile = new File(captureDir);
        File recordFile = new File(recordDir);
        // As in deleteImage, these folder deletions succeed only for folders that are now empty.
        captureFile.delete();
        recordFile.delete();
    }

    /**
     * 扫描文件夹
     *
     * @param type
     * @param topDir
     */
    private void scanDirectory(ImageType type, String topDir) {
        final File imagesDir = new File(topDir);
        // A missing top folder, or one that is not a directory, adds nothing.
        if (!imagesDir.exists() || !imagesDir.isDirectory()) {
            return;
        }

        String thumbnailsDir = LocalFileUtils.getThumbnailDir();
        FilenameFilter subFilter = (type == ImageType.PICTURE) ? JPG_FILTER : MP4_FILTER;
        File[] dateDirs = imagesDir.listFiles(DATE_DIR_FILTER);
        // listFiles returns null on an I/O error, which is treated like an empty folder.
        if (dateDirs == null) {
            return;
        }

        for (File dateDir : dateDirs) {
            if (!dateDir.isDirectory()) {
                continue;
            }

            File[] files = dateDir.listFiles(subFilter);
            if (files == null || files.length == 0) {
                continue;
            }

            String dirDate = dateDir.getName();
            // Reuses the list created by the earlier scan for the same date, so the pictures and
            // videos of one day share one group.
            List<Image> modelList = groupedImages.get(dirDate);
            if (modelList == null) {
                modelList = new LinkedList<Image>();
                groupedImages.put(dirDate, modelList);
                dateKeys.add(dirDate);
            }

            for (File file : files) {
                if (file.isFile()) {
                    String fileName  = file.getName();
                    String imagePath = file.getAbsolutePath();
                    // Both kinds use a .jpg thumbnail with the same base name in the shared
                    // thumbnail folder; clip.mp4 maps to clip.jpg.
                    String thumbnailPath = thumbnailsDir + File.separator + toJpgName(fileName);
                    long lastModify = file.lastModified();
                    Image image = new Image(type, fileName, imagePath, thumbnailPath, dirDate, lastModify);
                    modelList.add(image);
                }
            }

            // Sorts the whole date list, earlier entries included, in the reverse of the order
            // given by Image.compareToByLastModified.
            Collections.sort(modelList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByModified((Image) o1, (Image) o2);
                }

                public int compareByModified(Image x, Image y) {
                    return y.compareToByLastModified(x);
                }
            });
        }
    }

    private String toJpgName(String fileName) {
        int index = fileName.lastIndexOf(".");
        // A name with no dot yields an empty string, so the thumbnail path ends at the folder
        // separator.
        if (-1 == index) {
            return "";
        }

        // Only the text after the last dot is replaced: a.b.mp4 becomes a.b.jpg.
        return fileName.substring(0, index) + ".jpg";
    }
}
