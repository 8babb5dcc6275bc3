/*
 * Names one group of purchases in an expandable list: the title labels the group, and the
 * PurcahseEntity items become its children.
 */
package com.ixtania.kalyanjewellers.DataModel;

import android.annotation.SuppressLint;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

@SuppressLint("ParcelCreator")
public class Year extends ExpandableGroup<PurcahseEntity> {

    public Year(String title, List<PurcahseEntity> items) {
        super(title, items);
    }


}
