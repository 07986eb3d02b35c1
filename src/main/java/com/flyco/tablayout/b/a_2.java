package com.flyco.tablayout.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 在同一容器中切换显示的fragment
 */
public class a_2 {

    private int b, d;
    private ArrayList<Fragment> c;
    private FragmentManager a;

    public a_2(FragmentManager fragmentManager, int containerViewId, ArrayList<Fragment> fragments) {
        this.a = fragmentManager;
        this.b = containerViewId;
        this.c = fragments;
        c();
    }

    private void c() {
        // 添加fragments
        for (Fragment fragment : c) {
            a.beginTransaction().add(b, fragment).hide(fragment).commit();
        }
        // 切换到第一个
        a(0);
    }

    // 切换到指定fragment
    public void a(int index) {
        // 隐藏全部fragment并显示指定fragment
        for (int i = 0; i < c.size(); i++) {
            FragmentTransaction fragmentTransaction = a.beginTransaction();
            Fragment fragment = c.get(i);

            if (i == index) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }

            fragmentTransaction.commit();
        }

        this.d = index;
    }

    public int a() {
        return d;
    }

    public Fragment b() {
        return c.get(d);
    }
}
