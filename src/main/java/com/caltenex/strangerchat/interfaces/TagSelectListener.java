package com.caltenex.strangerchat.interfaces;

import java.util.List;

/**
 * Tags picked in a tag dialog.
 */
public interface TagSelectListener {

    void selectTag(List<String> select);
}
