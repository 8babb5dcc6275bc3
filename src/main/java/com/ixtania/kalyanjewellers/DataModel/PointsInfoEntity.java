/*
 * Holds one points entry for display: an instruction text, a points count text, a points text and
 * a date, all as strings. It offers a full constructor, an empty one, and a getter and setter for
 * each field.
 */
package com.ixtania.kalyanjewellers.DataModel;

public class PointsInfoEntity {

    private String instruction_text;
    /**
     * The count is kept as text, so any arithmetic on it needs parsing by the caller, and that
     * parsing fails on non-numeric input.
     */
    private String points_count_text;
    private String points_text;
    private String point_date;

    /**
     * The fourth argument is stored in point_date, so the date goes in
     * that position.
     */
    public PointsInfoEntity(String instruction_text, String points_count_text, String points_text, String point_date){
        this.instruction_text = instruction_text;
        this.points_count_text = points_count_text;
        this.points_text = points_text;
        this.point_date = point_date;
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public PointsInfoEntity() {

    }

    public String getInstruction_text() {
        return instruction_text;
    }

    public void setInstruction_text(String instruction_text) {
        this.instruction_text = instruction_text;
    }

    public String getPoints_count_text() {
        return points_count_text;
    }

    public void setPoints_count_text(String points_count_text) {
        this.points_count_text = points_count_text;
    }

    public String getPoints_text() {
        return points_text;
    }

    public void setPoints_text(String points_text) {
        this.points_text = points_text;
    }

    public String getPoint_date() {
        return point_date;
    }

    public void setPoint_date(String point_date) {
        this.point_date = point_date;
    }
}
