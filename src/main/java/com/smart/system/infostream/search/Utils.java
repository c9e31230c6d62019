/*
 * String helpers used to find where characters of one string appear in another and to group those
 * positions into runs of consecutive indexes. findSameSegments collects the indexes in str1 whose
 * characters also occur in str2. It passes them to findContinuousSegments to form start and end
 * pairs, then drops runs of a single character unless str2 is itself one character long.
 */
package com.smart.system.infostream.search;

import android.text.TextUtils;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * 判断指定字符是否在字符串中，类似 contains
     * @param text 字符串
     * @param target 要查找的字符
     * @return 是否包含
     */
    public static boolean contains(String text,char target) {
        // Linear scan that returns on the first match; an empty text yields false.
        int length = text.length();
        for(int i = 0; i < length ; i++) {
            if(target == text.charAt(i)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 找到连续的分段信息 [start end]
     * @param indexList 整型列表,比如 2, 3, 4
     * @return 连续的分段信息, 2 , 4
     */
    public static List<int[]> findContinuousSegments(List<Integer> indexList) {
        // An empty input gives null rather than an empty list, so callers must check for it.
        if(CommonUtils2.isCollectionEmpty(indexList)) {
            return null;
        }
        List<int[]> list = new ArrayList<>();
        // Each run is an inclusive start and end pair, extended in place while indexes step by
        // exactly one. Example: [2, 3, 4, 7] gives [2, 4] and then [7, 7].
        int start = indexList.get(0),end = start;
        int[] part = new int[]{start,end};
        Integer index;
        for(int i = 1; i < indexList.size(); i++) {
            index = indexList.get(i);
            // Only a step of +1 extends the run; a repeated or descending index starts a new one.
            if(index == indexList.get(i - 1) + 1) {
                end = index;
                part[1] = end;
            } else {
                list.add(part);
                start = index;
                end = index;
                part = new int[]{start,end};
            }
        }
        // The last open run is added after the loop, so the result always has at least one pair.
        list.add(part);

        return list;
    }

    /**
     * 找到两个字符串中包含相同字符的分段信息
     * @param str1 字符串1
     * @param str2 字符串2
     * @return 分段信息
     */
    public static List<int[]> findSameSegments(String str1,String str2) {
        // Returns null when either string is empty, so there is nothing to compare.
        if(TextUtils.isEmpty(str2) || TextUtils.isEmpty(str1)) {
            return null;
        }

        List<Character> sameCharList = new ArrayList<>();
        int length = str1.length();
        char c;
        List<Integer> intList = new ArrayList<>();
        for(int i = 0 ; i < length; i++) {
            c = str1.charAt(i);
            // Characters already found in str2 are remembered, so their later occurrences skip
            // rescanning str2. Example: str1 "abcab" with str2 "ab" collects indexes [0, 1, 3, 4].
            if(sameCharList.contains(c)) {
                intList.add(i);
            } else if(contains(str2,c)) {
                sameCharList.add(c);
                intList.add(i);
            }
        }
        if(intList.size() == 0) {
            return null;
        }

        // The example above becomes [0, 1] and [3, 4]. After filtering, the list may be empty but
        // not null.
        List<int[]> list = findContinuousSegments(intList);
        // 关键词为单个字符时保留所有分段；否则去掉只含单个字符的分段
        if(str2.length() != 1) {
            // 从后往前遍历，可以安全的移除元素
            if(!CommonUtils2.isCollectionEmpty(list)) {
                // Removing from the end keeps the indexes of the pairs not yet visited valid.
                for(int i = list.size() - 1 ; i >= 0; i--) {
                    int[] part = list.get(i);
                    if(part[0] == part[1]) {
                        list.remove(i);
                    }
                }
            }
        }
        if(LogUtils.DEBUG) {
            LogUtils.d("Utils","findSameSegments content:%s, key:%s, index:%s", str1, str2, intList);
            if(list != null) {
                for (int i = 0; i < list.size(); i++) {
                    int[] part = list.get(i);
                    LogUtils.d("Utils","findSameSegments segment:[%d, %d]", part[0], part[1]);
                }
            }
        }

        return list;
    }
}
