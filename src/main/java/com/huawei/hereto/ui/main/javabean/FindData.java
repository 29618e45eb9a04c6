/*
 * Row model for a list that mixes header rows with two-column place rows. One constructor builds a
 * title row with an optional more flag. The others fill only the left cell, or both cells, each
 * from a PoiWithDistance plus its display strings. Any field a constructor leaves unset keeps its
 * Java default, so a single-cell row has null right fields and a title row has null cell fields.
 */
package com.huawei.hereto.ui.main.javabean;

import com.huawei.hereto.http.model.QueryPoiListResp;

import java.io.Serializable;

public class FindData implements Serializable {

    /**
     * Set explicitly, so the serialized form's version does not change along with the class's
     * computed default.
     */
    public static final long serialVersionUID = 1L;
    /**
     * 是否是标题
     */
    public boolean isTitle;
    /**
     * 标题
     */
    public String title;
    /**
     * 是否是更多
     */
    public boolean isMore;

    public QueryPoiListResp.PoiWithDistance leftPoiWithDistance;
    public String leftImage;
    public String leftPoint;
    public String leftDistance;
    public String leftName;
    public String leftDes;

    public QueryPoiListResp.PoiWithDistance rightPoiWithDistance;
    public String rightImage;
    public String rightPoint;
    public String rightDistance;
    public String rightName;
    public String rightDes;

    /**
     * Title row: only isTitle, title and isMore are set here, and every place field stays null or
     * false.
     */
    public FindData(boolean isTitle, String title, boolean isMore) {
        this.isTitle = isTitle;
        this.title = title;
        this.isMore = isMore;
    }

    /**
     * Single-cell row: the right-hand fields stay null, which is how a half row can be told apart
     * from a full one.
     */
    public FindData(QueryPoiListResp.PoiWithDistance leftPoiWithDistance,String leftImage, String leftPoint, String leftDistance, String leftName, String leftDes) {
        this.leftPoiWithDistance = leftPoiWithDistance;
        this.leftImage = leftImage;
        this.leftPoint = leftPoint;
        this.leftDistance = leftDistance;
        this.leftImage = leftImage;
        this.leftName = leftName;
        this.leftDes = leftDes;
    }

    public FindData(QueryPoiListResp.PoiWithDistance leftPoiWithDistance,String leftImage, String leftPoint, String leftDistance, String leftName, String leftDes,
                    QueryPoiListResp.PoiWithDistance rightPoiWithDistance,String rightImage, String rightPoint, String rightDistance, String rightName, String rightDes) {
        this.leftPoiWithDistance = leftPoiWithDistance;
        this.leftImage = leftImage;
        this.leftPoint = leftPoint;
        this.leftDistance = leftDistance;
        this.leftImage = leftImage;
        this.leftName = leftName;
        this.leftDes = leftDes;

        this.rightPoiWithDistance = rightPoiWithDistance;
        this.rightImage = rightImage;
        this.rightPoint = rightPoint;
        this.rightDistance = rightDistance;
        this.rightName = rightName;
        this.rightDes = rightDes;
    }

}
