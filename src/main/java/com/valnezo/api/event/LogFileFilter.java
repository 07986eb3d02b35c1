/*
 * Accepts only regular files whose names end in .dtlog, so directories and other files are
 * ignored.
 */
package com.valnezo.api.event;

import java.io.File;
import java.io.FileFilter;

class LogFileFilter implements FileFilter {
    
    final EventLogStore store;
    
    LogFileFilter(EventLogStore store) {
        this.store = store;
    }
    
    @Override
    public boolean accept(File pathname) {
        return pathname.isFile() && pathname.getName().endsWith(".dtlog");
    }
}
