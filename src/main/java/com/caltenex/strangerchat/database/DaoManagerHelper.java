/*
 * Holds one lazily created instance, which getInstance returns.
 */
package com.caltenex.strangerchat.database;

public class DaoManagerHelper {

    private static volatile DaoManagerHelper daoManagerHelper;

    private DaoManagerHelper(){}

    public static DaoManagerHelper getInstance(){
        if (daoManagerHelper == null){
            synchronized (DaoManagerHelper.class){
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (daoManagerHelper == null){
                    daoManagerHelper = new DaoManagerHelper();
                }
            }
        }
        return daoManagerHelper;
    }
}
