/*
 * Static helpers for an organisation directory screen: dp-to-pixel conversion, bitmap size probing
 * and downscaling into a cached JPEG, whole-file reading, and string splitting. They also walk an
 * OrgDepartment tree recursively through getChildItems to strip or restore member entries and to
 * roll up people counts. Further helpers group people by department code, read the status bar
 * height, and rewrite lOrder values so a people list ends up strictly increasing. The tree walks
 * change the departments in place, and calcDepPeopleCount adds onto existing counts, so running it
 * twice on one tree adds the subtotals twice.
 */
package com.nd.cloud.org.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;

import com.nd.cloud.org.entity.OrgDepartment;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.sdp.imapp.fix.Hack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrgUtil {
    public OrgUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The int cast truncates, so 3dp at density 1.5 gives 4.5, which becomes 4.
     */
    public static int dp2px(Context cxt, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, cxt.getResources().getDisplayMetrics());
    }


    /**
     * A null list yields an empty list, while a null element throws NullPointerException on
     * toString.
     */
    public static <T> ArrayList<String> objs2StrList(List<T> objList) {
        ArrayList<String> strList = new ArrayList<String>();
        if (objList != null) {
            for (T srcObj : objList) {
                String objKey = srcObj.toString();
                strList.add(objKey);
            }
        }
        return strList;
    }

    /**
     * Check how big is the image.
     *
     * @param pathName Path of the image.
     * @param p        Bitmap size.
     */
    public static void calcBitmapSize(String pathName, Point p) {
        // The fresh options have the default inSampleSize, so the reported bounds are the full
        // image size.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        calcBitmapSize(opt, pathName, p);
    }

    /**
     * Check how big is the image.
     *
     * @param opt      Bitmap options.
     * @param pathName path of the image.
     * @param p        Representing s size of bitmap.
     */
    public static void calcBitmapSize(BitmapFactory.Options opt, String pathName, Point p) {
        // Check how big is the image.
        opt.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, scaled by any
        // inSampleSize already on opt; a file that cannot be decoded reports -1 for both.
        BitmapFactory.decodeFile(pathName, opt);
        p.set(opt.outWidth, opt.outHeight);
    }

    /**
     * Scale a certain image.
     *
     * @param ctx     Context.
     * @param pathName Path of the image.
     * @return Path of the image resized.
     * @throws IOException
     */
    public static String scaleBitmap(Context ctx, String pathName, int maxSize) throws IOException {
        // The original path is returned when no side exceeds maxSize, which includes an
        // undecodable file whose -1 bounds never exceed it.
        String newPath = pathName;

        // Check how many times do we need to sample the original image.
        Point p = new Point();
        OrgUtil.calcBitmapSize(pathName, p);

        // Do we need to scale ?
        if (p.x > maxSize || p.y > maxSize) {
            // Calc how many times of the bitmap we need to resize.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            // The loop runs while either side is over maxSize.
            while (p.x > maxSize || p.y > maxSize) {
                // inSampleSize starts at 0, so the first pass tries 1; the decoder rounds other
                // values down to a power of two. For example, 3000x2000 with maxSize 1000 gives
                // 3000 at 1, 1500 at 2, still 1500 at 3, and 750x500 at 4, which ends the loop.
                ++opt.inSampleSize;
                OrgUtil.calcBitmapSize(opt, pathName, p);
            }

            // Now load the bitmap resized.
            opt.inJustDecodeBounds = false;
            // The full decode reuses the sample size found above, so the loaded bitmap has the
            // probed dimensions.
            Bitmap bmp = BitmapFactory.decodeFile(pathName, opt);

            // Save the bitmap to a temp file in the cache dir.
            File file = File.createTempFile("temp", ".jpg", ctx.getCacheDir());
            // The stream passed to compress is closed afterwards. The temp file's name is unique
            // but it is not deleted by this method.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // JPEG at quality 80; the cache file keeps the .jpg suffix whatever the source
                // format was.
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } finally {
                fos.close();
            }
            // The pixels are released once written, since only the file path leaves this method.
            bmp.recycle();

            newPath = file.getAbsolutePath();
        }

        return newPath;
    }


    /**
     * Reads the whole file into memory in 8 KB chunks. The FileInputStream is closed, both
     * on success and when an exception is thrown.
     */
    public static byte[] readFile(File file) throws IOException {
        byte[] buf = new byte[8192];
        int length;
        FileInputStream fis = new FileInputStream(file);
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            while ((length = fis.read(buf)) != -1) {
                bos.write(buf, 0, length);
            }
        } finally {
            fis.close();
        }
        byte[] ret = bos.toByteArray();
        bos.close();
        return ret;
    }

    /**
     * check collection isEmpty
     */
    public static <T> boolean isEmptyCollection(Collection<T> collection) {
        // A null collection counts as empty, as does size zero.
        return collection == null || collection.size() <= 0;
    }

    /**
     * Pre-order walk that removes from each department's children every entry equal to one of its
     * members, leaving child departments in place.
     */
    public static void removeAllDepPeople(OrgDepartment dep) {
        // Remove the department's members from its children.
        if (dep.getDepartmentMembers() != null && dep.getChildren() != null) {
            dep.getChildren().removeAll(dep.getDepartmentMembers());
        }
        List<OrgDepartment> deps = dep.getChildItems();
        if (deps != null) {
            for (OrgDepartment deptTemp : deps) {
                OrgUtil.removeAllDepPeople(deptTemp);
            }
        }
    }

    public static void resumeAllDepPeople(OrgDepartment dep) {
        if (dep.getDepartmentMembers() != null) {
            // Children are rebuilt with members first and sub-departments after, so the two groups
            // appear in that order.
            dep.clear();
            dep.addChildren(dep.getDepartmentMembers());
            if (dep.getChildItems() != null) {
                dep.addChildren(dep.getChildItems());
            }
        } else {
            // A department without a member list is only marked hidden; its children list is left
            // as it was.
            if (!dep.hide()){
                dep.hide(true);
            }
        }
        List<OrgDepartment> deps = dep.getChildItems();
        if (deps != null) {
            for (OrgDepartment deptTemp : deps) {
                OrgUtil.resumeAllDepPeople(deptTemp);
            }
        }
    }

    /**
     * Post-order walk, so each child's total is final before it is added to its parent. For
     * example, leaves with 3 and 2 under a parent holding 1 leave the parent at 6. Leaves keep
     * their own count.
     */
    public static void calcDepPeopleCount(OrgDepartment dep) {
        List<OrgDepartment> deps = dep.getChildItems();
        if (deps != null) {
            int count = 0;
            for(OrgDepartment subDep : deps){
                calcDepPeopleCount(subDep);
                count += subDep.getPCount();
            }
            dep.setPCount(dep.getPCount() + count);
        }
    }

    /**
     * Keys are the boxed department codes, and each list keeps the input order; a null input list
     * throws.
     */
    public static HashMap<Long, List<OrgPeople>> splitPeopleByDep(List<OrgPeople> peoples) {
        HashMap<Long, List<OrgPeople>> result = new HashMap<Long, List<OrgPeople>>();
        for (OrgPeople p : peoples) {
            List<OrgPeople> ps = result.get(p.getLDepCode());
            if (ps == null) {
                ps = new ArrayList<OrgPeople>();
                result.put(p.getLDepCode(), ps);

            }
            ps.add(p);
        }
        return result;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusHeight(Activity activity) {
        Rect localRect = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(localRect);
        // The visible frame's top can be 0, for example before layout or in fullscreen, which
        // triggers the fallback below.
        int statusHeight = localRect.top;
        if (statusHeight == 0) {
            try {
                // The fallback reads the framework's status_bar_height resource id by reflection
                // and converts it to pixels; any failure is printed and 0 is returned.
                Class<?> localClass = Class.forName("com.android.internal.R$dimen");
                Object localObject = localClass.newInstance();
                int statusBarHeightId = Integer.parseInt(localClass
                        .getField("status_bar_height").get(localObject)
                        .toString());
                statusHeight = activity.getResources()
                        .getDimensionPixelSize(statusBarHeightId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    /**
     * 分割字符串
     *
     * @param s      原字符串
     * @param spliter 如果为空字符串，则不做分隔
     * @return 分隔后的字符串集合. 注意，结果不会为空，但不一定含有元素
     */
    public static List<String> splitBy(String s, String spliter) {
        // Null or empty input gives an empty, modifiable list.
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<String>();
        }
        if (TextUtils.isEmpty(spliter)) {
            ArrayList<String> one = new ArrayList<String>();
            one.add(s);
            return one;
        } else {
            // The spliter is a regex and trailing empty strings are dropped, so "a,b,," gives [a,
            // b]; this list is fixed-size, unlike the other branches.
            return Arrays.asList(s.split(spliter));
        }
    }

    /**
     * The list is changed in place and returned; the changed items reported by reorderIfNeed are
     * discarded.
     */
    public static List<OrgPeople> reorderAll(List<OrgPeople> items) {
        reorderIfNeed(items);
        return items;
    }

    @Deprecated
    public static List<OrgPeople> getNeedReorderItems(List<OrgPeople> items) {
        if (items == null) {
            return null;
        }
        Set<OrgPeople> ret = new HashSet<OrgPeople>();
        int count = items.size();
        final int interval = 1000;
        for (int i = 1; i < count - 1; ++i) {
            OrgPeople cur = items.get(i);
            OrgPeople pre = items.get(i - 1);
            OrgPeople next;
            if (i + 1 >= count) {
                next = new OrgPeople();
                next.setLOrder(cur.getLOrder() + interval);
            } else {
                next = items.get(i + 1);
            }

            if (pre.getLOrder() >= cur.getLOrder() || cur.getLOrder() >= next.getLOrder()) {
                OrgPeople prepre = null;
                if (i - 1 > 0) {
                    // i-2 >= 0
                    prepre = items.get(i - 2);
                }

                OrgPeople nextnext = null;
                if (i + 2 < count) {
                    nextnext = items.get(i + 2);
                }

                if (cur.getLOrder() > pre.getLOrder() && cur.getLOrder() > next.getLOrder()
                        || (cur.getLOrder() < pre.getLOrder() && cur.getLOrder() < next.getLOrder())) {
                    // A peak or a valley moves to the midpoint of its neighbours. For example, 10,
                    // 50, 20 turns 50 into 15.
                    cur.setLOrder((pre.getLOrder() + next.getLOrder()) / 2);
                    ret.add(cur);
                } else if (pre.getLOrder() > cur.getLOrder() && cur.getLOrder() < next.getLOrder()) {
                    if (prepre != null) {
                        // The item before a drop is lowered. For example, prepre 10, pre 30, cur
                        // 20 sets pre to 15, or to cur/2 when there is no prepre.
                        pre.setLOrder((prepre.getLOrder() + cur.getLOrder()) / 2);
                    } else {
                        pre.setLOrder(cur.getLOrder() / 2);
                    }
                    ret.add(pre);
                } else if (pre.getLOrder() < cur.getLOrder() && cur.getLOrder() > next.getLOrder()) {
                    if (nextnext != null) {
                        // The item after a rise is raised to the midpoint up to nextnext, or to
                        // cur*2 at the end.
                        next.setLOrder((cur.getLOrder() + nextnext.getLOrder()) / 2);
                    } else {
                        next.setLOrder(cur.getLOrder() * 2);
                    }
                    ret.add(next);
                }
            }
        }

        return new ArrayList<OrgPeople>(ret);
    }

    /**
     * Each map holds the keys PersonId and lOrder, in the input order; a null list gives an empty
     * list.
     */
    public static List<Map<String, Long>> getSimpleReorderItems(List<OrgPeople> items) {
        List<Map<String, Long>> ret = new ArrayList<Map<String, Long>>();
        if (items != null) {
            for (OrgPeople p : items) {
                Map<String, Long> m = new HashMap<String, Long>();
                m.put("PersonId", p.getPersonId());
                m.put("lOrder", p.getLOrder());
                ret.add(m);
            }
        }
        return ret;
    }

    /**
     * Tracks the highest lOrder seen so far, and any item not strictly above it is moved 30 past
     * it. For example, 10, 50, 20, 60 becomes 10, 50, 80, 110, and the items with 80 and 110 are
     * returned.
     */
    public static List<OrgPeople> reorderIfNeed(List<OrgPeople> items) {
        if (items == null) {
            return null;
        }
        List<OrgPeople> ret = new ArrayList<OrgPeople>();
        final long visualDegree = 30;
        long temp = Long.MIN_VALUE;
        for (OrgPeople p : items) {
            if (p.getLOrder() > temp) {
                temp = p.getLOrder();
            } else {
                // This only happens for a leading item whose lOrder is Long.MIN_VALUE; it then
                // becomes 60 rather than overflowing.
                if (temp == Long.MIN_VALUE) {
                    temp = visualDegree;
                }
                temp += visualDegree;
                p.setLOrder(temp);
                ret.add(p);
            }
        }
        return ret;
    }
}
