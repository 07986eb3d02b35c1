/*
 * Keeps one shared instance holding eight start points on the edge of a square box 380dp wide and
 * eight matching control points. It builds quadratic Bézier paths from a chosen start point to the
 * box centre. It also hands out random views from allViewMap while fewer than three are running.
 * initData must run once before getAnimationPath, because it fills both lists. Each call appends,
 * so indexes 0–7 keep the first set. Callers fill allViewMap with views keyed 0–6 and remove
 * finished views through getRunningiewMap, since getNextView only adds.
 */
package com.caltenex.strangerchat.utils.animation;

import android.graphics.Point;
import android.view.View;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MyAnimationUtils {
    private static volatile MyAnimationUtils instance;
    private List<Point> startPointList = new ArrayList<>();
    private List<Point> controlPointList = new ArrayList<>();
    private int leftX, rightX, topY, bottomY, centerX, centerY = 0;
    /**
     * Computed when the instance is built, this equals the full box width in pixels. Control
     * points use it as the far edge.
     */
    private int boderWidth = DensityUtil.dip2px(380);
    private Map<Integer, View> allViewMap = new HashMap<>();//所有的view
    /**
     * getNextView only ever adds to this map. Its size is the running count that caps new views at
     * three.
     */
    private Map<Integer, View> runningiewMap = new HashMap<>();//正在运行中的view

    public Map<Integer, View> getAllViewMap() {
        return allViewMap;
    }

    public List<Point> getViewInitPointList() {
        return viewInitPointList;
    }

    public void setViewInitPointList(List<Point> viewInitPointList) {
        this.viewInitPointList = viewInitPointList;
    }

    public void setAllViewMap(Map<Integer, View> allViewMap) {
        this.allViewMap = allViewMap;
    }

    public Map<Integer, View> getRunningiewMap() {
        return runningiewMap;
    }

    public void setRunningiewMap(Map<Integer, View> runningiewMap) {
        this.runningiewMap = runningiewMap;
    }

    private List<Point> viewInitPointList = new ArrayList<>();

    private MyAnimationUtils() {
    }

    public static MyAnimationUtils getInstance() {
        if (instance == null) {
            synchronized (MyAnimationUtils.class) {
                if (instance == null) {
                    instance = new MyAnimationUtils();
                }
            }
        }
        return instance;
    }

    public List<Point> getStartPointList() {
        return startPointList;
    }

    public void setStartPointList(List<Point> startPointList) {
        this.startPointList = startPointList;
    }

    /**
     * Example: if dip2px(380) is 760 and dip2px(50) is 100, then centerX = centerY = 380 and
     * rightX = bottomY = 660. The start points run clockwise: (0,0), (330,0), (660,0), (660,330),
     * (660,660), (330,660), (0,660), (0,330).
     */
    public void initData() {
        centerX = DensityUtil.dip2px(380) / 2;
        centerY = centerX;
        leftX = 0;
        // Subtracting 50dp leaves room for a 50dp item at the right and bottom edges. topY and
        // bottomY copy leftX and rightX because the box is square.
        rightX = DensityUtil.dip2px(380) - DensityUtil.dip2px(50);
        topY = leftX;
        bottomY = rightX;


        //起始点(0,0)
        Point startPoint = new Point(0, 0);
        startPointList.add(startPoint);
        Point startPoint2 = new Point(centerX - DensityUtil.dip2px(50) / 2, 0);
        startPointList.add(startPoint2);
        Point startPoint3 = new Point(rightX, 0);
        startPointList.add(startPoint3);
        Point startPoint4 = new Point(rightX, centerY - DensityUtil.dip2px(50) / 2);
        startPointList.add(startPoint4);
        Point startPoint5 = new Point(rightX, bottomY);
        startPointList.add(startPoint5);
        Point startPoint6 = new Point(centerX - DensityUtil.dip2px(50) / 2, bottomY);
        startPointList.add(startPoint6);
        Point startPoint7 = new Point(0, bottomY);
        startPointList.add(startPoint7);
        Point startPoint8 = new Point(0, centerY - DensityUtil.dip2px(50) / 2);
        startPointList.add(startPoint8);

        //控制点1
        Point controlPoint1 = new Point(centerX, 0);
        controlPointList.add(controlPoint1);
        //控制点2
        Point controlPoint2 = new Point(boderWidth, centerY / 2);
        controlPointList.add(controlPoint2);
        //控制点3
        Point controlPoint3 = new Point(boderWidth, centerY);
        controlPointList.add(controlPoint3);
        //控制点4
        Point controlPoint4 = new Point(centerX + centerX / 2, boderWidth);
        controlPointList.add(controlPoint4);
        //控制点5
        Point controlPoint5 = new Point(centerX, boderWidth);
        controlPointList.add(controlPoint5);
        //控制点6
        Point controlPoint6 = new Point(0, boderWidth - centerY);
        controlPointList.add(controlPoint6);
        //控制点7
        Point controlPoint7 = new Point(0, centerY);
        controlPointList.add(controlPoint7);
        //控制点8
        Point controlPoint8 = new Point(centerX / 2, 0);
        controlPointList.add(controlPoint8);
    }

    /**
     * Valid for index 0–7 once initData has run; any other index throws. The endpoint is the
     * centre minus half of 50dp, (330,330) in the example, which centres a 50dp item.
     */
    public AnimatorPath getAnimationPath(int index) {

        AnimatorPath pathBessel = new AnimatorPath();
        Point startPoint = startPointList.get(index);
        Point controlPoint = controlPointList.get(index);

        pathBessel.moveTo(startPoint.x, startPoint.y);
        pathBessel.secondBesselCurveTo(controlPoint.x, controlPoint.y, centerX - (DensityUtil.dip2px(50) / 2), centerY - (DensityUtil.dip2px(50) / 2));
        return pathBessel;
    }

    /**
     * The path holds only a move to the start point, with no curve segment.
     */
    public AnimatorPath getAnimationMovePath(int index) {
        AnimatorPath pathBessel = new AnimatorPath();
        Point startPoint = startPointList.get(index);
        pathBessel.moveTo(startPoint.x, startPoint.y);
        return pathBessel;
    }

    /**
     * nextInt(7) yields positions 0–6. Because at most two of them are taken when this runs, the
     * retry loop always finds a free one. The result is null once three views are running.
     */
    public View getNextView() {
        if (runningiewMap.size() < 3) {
            int position = 0;
            Random random = new Random();
            do {
                position = random.nextInt(7);
            } while (runningiewMap.containsKey(position));
            // Throws if allViewMap has no view for the chosen position.
            af.e("当前的id：" + allViewMap.get(position).getId());
            runningiewMap.put(position, allViewMap.get(position));
            af.e("当前的positon：" + position);
            return allViewMap.get(position);
        }
        return null;
    }

    /**
     * Returns 0–6 without checking which positions are running.
     */
    public int getPosition() {
        return new Random().nextInt(7);
    }


}
