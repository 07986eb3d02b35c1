/*
 * Supplies the fragments and tab icons for an emoji keyboard pager with a tab strip. When pageType
 * is 1, each page follows one package from setPackages, and that package's tab type, default flag
 * and emoji flag choose its fragment class and tab icon; any other pageType yields a single blank
 * page. Destroyed fragments of three kinds go into a small pool, and getItem hands them back when
 * a package with the same cache key returns. Live pages are tracked by position through weak
 * references, so selectItem and pauseSelected can tell them they are shown, hidden or paused.
 * setPackages must run before the pager asks for pages.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.sdk.widget.player.DrawableLoader;
import com.valnezo.store.page.PageVisibility;
import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.emojikeyboard.BigEmojiFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.EmojiFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.FaceFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.FacePageFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.PreloadDataListener;
import com.ixdetec.bqmmsdk.emojikeyboard.AllPackageDownloadListener;
import com.ixdetec.bqmmsdk.emojikeyboard.PagerSlidingTabStrip;
import com.ixdetec.bqmmsdk.emojikeyboard.RecommendFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.SmallEmojiFragment;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.cache.EmojiSpanUtil;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PackagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter implements PagerSlidingTabStrip.TabViewBinder {

    /**
     * Set through setPackages and read by position; getItem and bindTabView assume it is not null.
     */
    private List<EmojiPackage> packages;
    private List<EmojiPackage> recommendPackages;

    private PreloadDataListener fragmentListener;
    private AllPackageDownloadListener packageListener;

    /**
     * Emoji lists keyed by package guid, given to BigEmojiFragment pages; setEmojiCache replaces
     * the whole map.
     */
    private Map<String, List<Emoji>> emojiCache = new HashMap<>();
    /**
     * Emoji lists keyed by package guid, given to FacePageFragment pages.
     */
    private Map<String, List<Emoji>> pendingEmojiCache = new HashMap<>();

    /**
     * Only 1 gives one page per package; any other value gives a single blank page.
     */
    private final int pageType;
    private Context context;
    private ArrayList<InnerPackageInfo> emojiLists;
    private ArrayList<InnerPackageInfo> stickerLists;
    private ArrayList<InnerPackageInfo> collectionLists;
    /**
     * Pool of destroyed fragments for reuse, guarded by its own lock in destroyItem and
     * findRecycledFragment.
     */
    private final ArrayList<Fragment> recycledFragments =
            new ArrayList<Fragment>();

    /**
     * Live page objects keyed by pager position, held weakly so this map does not keep a destroyed
     * fragment alive.
     */
    private SparseArray<WeakReference<Object>> instantiatedItems = new SparseArray<>();

    /**
     * -1 means nothing has been selected yet, so no newly created page is marked visible.
     */
    private int selectedPosition = -1;

    public PackagePagerAdapter(FragmentManager fm,
                               int pageType,
                               Context context,
                               ArrayList<InnerPackageInfo> emojiLists,
                               ArrayList<InnerPackageInfo> stickerLists,
                               ArrayList<InnerPackageInfo> collectionLists) {
        super(fm);
        this.pageType = pageType;
        this.context = context;
        this.emojiLists = emojiLists;
        this.stickerLists = stickerLists;
        this.collectionLists = collectionLists;
    }

    /**
     * Only the live page at selectedPosition is paused, and only if it is a PageVisibility; the
     * others are left alone.
     */
    public void pauseSelected() {
        for(int i = 0; i < instantiatedItems.size(); i ++) {
            int position = instantiatedItems.keyAt(i);
            WeakReference<Object> ref = instantiatedItems.get(position);
            if(ref != null) {
                Object fragment = ref.get();
                if(fragment instanceof PageVisibility) {
                    PageVisibility tab = (PageVisibility) fragment;
                    if(selectedPosition == position) {
                        tab.pause();
                    }
                }
            }
        }
    }
    /**
     * Records the selection first so pages created later also get onVisible, then shows the live
     * page at position and hides every other live one.
     */
    public void selectItem(final int position) {
        selectedPosition = position;
        for(int i = 0; i < instantiatedItems.size(); i ++) {
            int pos = instantiatedItems.keyAt(i);
            WeakReference<Object> ref = instantiatedItems.get(pos);
            if(ref != null) {
                Object fragment = ref.get();
                if(fragment instanceof PageVisibility) {
                    PageVisibility tab = (PageVisibility) fragment;
                    if(position == pos) {
                        tab.onVisible();
                    } else {
                        tab.onHidden();
                    }
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object o = super.instantiateItem(container, position);
        // A page created after selectItem missed that call, so it is marked visible here if it is
        // the selected one.
        if(position == selectedPosition) {
            if(o instanceof PageVisibility) {
                ((PageVisibility) o).onVisible();
            }
        }
        // Replaces any earlier entry for the position, so each position tracks only its latest
        // object.
        instantiatedItems.put(position, new WeakReference<Object>(o));
        return o;
    }

    @Override
    public void bindTabView(int index, View tab) {

        // The tab's tag map gives the image view's id by name.
        ImageView imageView =  tab.findViewById(
                (Integer)((Map)tab.getTag()).get("tabItemImageView")
        );
        EmojiPackage pgk = packages.get(index);
        String tabType = pgk.getTab_type();
        // Tab type 0 is the recommend tab, 1 loads the package's preload image and -1 shows the
        // collection icon; other types fall through to the chat icon rules.
        if(TextUtils.equals(tabType, "0")) {
            imageView.setImageDrawable(
                    DrawableFactory.loadAssetDrawable("bqmm_recommand3x.png", context)
            );
        } else if(TextUtils.equals(tabType, "1")) {
            ImageLoader2.with(imageView).load(packages.get(index).getPreload());
        } else if(TextUtils.equals("-1", tabType)) {
            try {
                imageView.setImageDrawable(
                        new DrawableLoader(imageView.getResources(), "dtstore_tab_collection.png"));
            } catch (IOException e) {
                // If the collection icon cannot be read, the stack trace is printed and the image
                // is left as it was.
                e.printStackTrace();
            }
        }else if (pgk.getPathofchatIcon() == null && TextUtils.equals(pgk.getIsDefaultPackage(),"0")){
            imageView.setImageDrawable(EmojiSpanUtil.getDefaultIcon());
        }else {
            // A placeholder drawable shows until the chat icon loads.
            ImageLoader2.with(imageView)
                    .placeholder(DrawableFactory.loadAssetDrawable("bqmm_default_not_download_chaticon.png", tab.getContext()))
                    .load(packages.get(index).getChatIcon());
        }
    }

    @Override
    public int getCount() {
        if(pageType == 1) {
            // A null package list gives zero pages rather than throwing.
            return packages == null ? 0 : packages.size();
        } else {
            return 1;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // packages must be set before this runs, and is read only when pageType is 1.
        Fragment fragment = null;
        // For any other page type, an empty fragment is returned.
        if(pageType == 1) {
            EmojiPackage pkg = packages.get(position);
            // Recommend pages are always built fresh and get the listener and recommend packages
            // only if those are set.
            if("0".equals(pkg.getTab_type())) {
                fragment = new RecommendFragment(position,stickerLists);
                if(packageListener != null) {
                    ((RecommendFragment) fragment).setListener(packageListener);
                }
                if(recommendPackages != null && recommendPackages.size() > 0) {
                    ((RecommendFragment) fragment).setPackages(recommendPackages);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                fragment.setArguments(bundle);
            } else if("1".equals(pkg.getTab_type())) {
                // Recycled fragments are matched by class name plus package guid, so a fragment
                // only returns to the same package.
                fragment = findRecycledFragment(FacePageFragment.class.getName() + pkg.getGuid());
                if(fragment == null) {
                    fragment = new FacePageFragment(position);
                }
                FacePageFragment facePageFragment = (FacePageFragment)fragment;
                // The position is reset because a recycled fragment may have served a different
                // position.
                facePageFragment.setPosition(position);
                if(fragmentListener != null) {
                    facePageFragment.setListener(fragmentListener);
                }
                // Pending emojis are passed only when a list exists for this guid.
                if(pendingEmojiCache != null && pendingEmojiCache.get(pkg.getGuid()) != null) {
                    facePageFragment.setEmojis(
                            pendingEmojiCache.get(pkg.getGuid())
                    );
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                // A recycled fragment keeps its earlier arguments, and the package is merged into
                // them rather than replacing them.
                if(fragment.getArguments() != null)
                    fragment.getArguments().putAll(bundle);
                else
                    fragment.setArguments(bundle);
            }else if ("-1".equals(pkg.getTab_type())){
                // The collection page is always created new.
                fragment = new FaceFragment(collectionLists);
            }else if (pkg.getIsDefaultPackage().equals("0")){
                fragment = findRecycledFragment(EmojiFragment.class.getName() + pkg.getGuid());
                if(fragment == null)
                    fragment = new EmojiFragment(position,emojiLists);
                ((EmojiFragment) fragment).setStartPage(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                if(fragment.getArguments() != null)
                    fragment.getArguments().putAll(bundle);
                else
                    fragment.setArguments(bundle);
            }else if(pkg.is_emoji()) {
                // The bundle is only used when a new fragment is instantiated; a recycled one
                // keeps its old arguments.
                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                fragment = findRecycledFragment(SmallEmojiFragment.class.getName() + pkg.getGuid());
                if(fragment == null) fragment = SmallEmojiFragment.instantiate(context, SmallEmojiFragment.class.getName(), bundle);
                ((SmallEmojiFragment) fragment).setInitialPage(position);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
                fragment = findRecycledFragment(BigEmojiFragment.class.getName() + pkg.getGuid());
                if(fragment == null) {
                    fragment = (BigEmojiFragment) BigEmojiFragment.instantiate(context, BigEmojiFragment.class.getName(), bundle);
                }
                ((BigEmojiFragment) fragment).setInitialPage(position);
                // Cached emojis are passed only when the cache has a list for this guid.
                if(emojiCache != null && emojiCache.get(pkg.getGuid()) != null) {
                    ((BigEmojiFragment) fragment).setEmojis(
                            emojiCache.get(pkg.getGuid())
                    );
                }
            }
        } else {
            // Blank fragment for page types other than 1.
            fragment = new Fragment();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The pool is changed under the same lock that findRecycledFragment uses.
        synchronized (recycledFragments) {
            // Only these three types go into the pool; every other fragment is simply destroyed.
            if(object instanceof BigEmojiFragment || object instanceof EmojiFragment || object instanceof SmallEmojiFragment)
                recycledFragments.add((Fragment) object);
            // The superclass then saves the fragment's state and removes it.
            super.destroyItem(container, position, object);

            WeakReference<Object> ref = instantiatedItems.get(position);
            if(ref != null) {
                Object o = ref.get();
                // The page is told it is hidden before its entry leaves the live map.
                if(o instanceof PageVisibility) {
                    ((PageVisibility) o).onHidden();
                }
            }

            instantiatedItems.delete(position);
        }
    }

    // Takes a recycled fragment with the given key out of the pool; the pool is capped at 8 entries.
    private Fragment findRecycledFragment(String key) {
        // A null or empty key never matches.
        if(key == null || key.equals("")) {
            return null;
        }
        synchronized (recycledFragments) {
            for(Iterator<Fragment> ite = recycledFragments.iterator();ite.hasNext();) {
                Fragment fragment = ite.next();
                // Entries that are not a BaseFragment have no cache key and are dropped during the
                // scan.
                if(BaseFragment.class.isInstance(fragment)) {
                    String fragmentKey = ((BaseFragment) fragment).getCacheKey();
                    if (fragmentKey != null && fragmentKey.equals(key)) {
                        // A reused FacePageFragment gets its download button enabled again before
                        // it is returned.
                        if(fragmentKey.startsWith(FacePageFragment.class.getName())) {
                            ((FacePageFragment) fragment).enableDownloadButton();
                        }
                        // The match leaves the pool, so one fragment is never handed out twice.
                        ite.remove();
                        return fragment;
                    }
                } else {
                    ite.remove();
                }
            }
            // Trimming runs only after a miss and drops the oldest entries first; with 10 pooled
            // fragments, index 0 is removed twice, leaving 8.
            while(recycledFragments.size() > 8) {
                recycledFragments.remove(0);
            }
            return null;
        }
    }

    public void setPackages(List<EmojiPackage> packages) {
        // A copy is kept, so later changes to the caller's list do not reach the pages until
        // setPackages is called again.
        this.packages = new ArrayList<>(packages);
    }

    public List<EmojiPackage> getPackages() {
        return this.packages;
    }

    public void setPackageListener(AllPackageDownloadListener listener) {
        packageListener = listener;
    }

    public void setRecommendPackages(List<EmojiPackage> packages) {
        // Stored as given, without a copy.
        recommendPackages = packages;
    }

    public void setEmojiCache(Map<String, List<Emoji>> cache) {
        // Replaces the initial empty map; getItem tolerates a null cache.
        this.emojiCache = cache;
    }

    public void setFragmentListener(PreloadDataListener listener) { this.fragmentListener = listener; }

    /**
     * getItem tolerates a null map here as well.
     */
    public void setPendingEmojiCache(Map<String, List<Emoji>> cache) { this.pendingEmojiCache = cache; }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
