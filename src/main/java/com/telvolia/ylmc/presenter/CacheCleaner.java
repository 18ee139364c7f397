/*
 * Runs on a background thread and deletes files in the log directory whose embedded date is at
 * least three days from today. completeOnMain is empty, so callers get no result or signal.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.common.LogDirectory;

import java.io.File;

public class CacheCleaner {
   public void clearOldCache(){
       BackgroundExecutors.getInstance().execute(new BackgroundTask() {
           @Override
           protected void doBackground() {
               try {
                   String dir = LogDirectory.getLogDirectory();
                   File f = new File(dir);
                   File[] files = f.listFiles();
                   for (int i = files.length - 1; i >= 0; i--) {
                       // The per-file catch skips just one unusable name, such as one shorter than
                       // 14 characters for substring(4, 14). The outer catch ends the whole task
                       // silently on any other failure.
                       try {
                           File file = files[i];
                           String name = file.getName();
                           // the file name carries its date at characters 4..14; files 3 or more days away are deleted
                           long mills = DateUtils.daysBetween(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), name.substring(4, 14), DateUtils.DATE_FORMAT);
                           // abs makes the sign of daysBetween irrelevant: a date 3 days before or
                           // after today gives 3 and is deleted, while 2 either way is kept.
                           long time = Math.abs(mills);
                           if (time >= 3)
                               file.delete();
                       } catch (Exception e) {
                       }
                   }
               } catch (Exception ex) {
               }
           }
           @Override
           protected void completeOnMain() {
           }
       });
   }
}
