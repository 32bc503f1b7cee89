/*
 * Shows one news tab: a pull-to-refresh list of items for the type passed in the "type" argument,
 * topped by an auto-advancing banner carousel. getConsule requests the NewsList endpoint with the
 * tid and the current page number. A page-1 reply clears the list and rebuilds the banner, and
 * every reply with data appends items and advances page. Pull-down resets page to 1 and pull-up
 * fetches the next page. getData starts the first load once, guarded by ALREADYLOAD. It needs
 * onCreateView to have run, because that is where the list and the dialog are created. A Handler
 * drives the carousel through setpageslide while slide is true.
 */
package com.lanvinia.adwlf.ui.fragment.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.ConsuleAdapter;
import com.lanvinia.adwlf.adapter.ConsuleBannerAdapter;
import com.lanvinia.adwlf.bean.returned.ConsuleList;
import com.lanvinia.adwlf.control.CustomProgressDialog;
import com.lanvinia.adwlf.control.ScreenControl;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.BaseWebActivity;
import com.lanvinia.adwlf.ui.fragment.basic.SuperFragment;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.lanvinia.adwlf.view.PointListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PageFragment extends SuperFragment implements PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView listview;
    /**
     * Sent as "tid" with every request; it stays null when the arguments carry no non-empty
     * "type".
     */
    private String TYPE;
    private List<ConsuleList.ListEntity> consuleList;
    private List<ConsuleList.BannerEntity> banner;
    private ConsuleAdapter adapter;
    private CustomProgressDialog dialog;
    private ViewPager headViewPager;
    private ConsuleBannerAdapter consuleBannerAdapter;
    private PointListView pointListView;
    /**
     * The tab index from the arguments; only the page at index 0 loads its data from onCreateView.
     */
    private int POSITION = 0;
    private View head;
    /**
     * True while the first load started by getData is running; success with data or failure clears
     * it, so a second getData call meanwhile sends nothing.
     */
    private boolean ALREADYLOAD = false;
    private boolean RUN = false;
    /**
     * Header height measured the first time a page-1 reply has no banner, then reused.
     */
    private int height;
    private boolean PAUSE = false;
    /**
     * Carousel run flag; the touch listener sets it false while the banner is held and true on
     * release.
     */
    private boolean slide = true;
    /**
     * Number of the next page to request; 1 means the next reply replaces the list.
     */
    private int page = 1;
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page, container, false);
        // Inflated without a parent so it can be added as a list header; its banner area then gets
        // an explicit height in initListView.
        head = inflater.inflate(R.layout.banner_head, null);
        listview = (PullToRefreshListView) rootView.findViewById(R.id.consule_listview);
        consuleList = new ArrayList<>();
        adapter = new ConsuleAdapter(consuleList);

        initListView();

        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("type");
            int position = arguments.getInt("position");
            if (!TextUtils.isEmpty(type)) {
                TYPE = type;
                POSITION = position;
            }
        }
        if (dialog == null) {
            dialog = new CustomProgressDialog(getContext());
        }
        if (POSITION==0&&!dialog.isShowing()) {
            getData();
        }
        return rootView;
    }

    private void initListView() {
        headViewPager = (ViewPager) head.findViewById(R.id.consule_banner);
        RelativeLayout rl = (RelativeLayout) head.findViewById(R.id.banner_rl);
        ScreenControl screen = new ScreenControl();
        // The banner height is 44% of the screen width, for example 1080 px wide gives 475.2, cast
        // to 475 px.
        double bannerHeight = screen.getscreenWide() * 0.44;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bannerHeight);
        rl.setLayoutParams(params);
        pointListView = (PointListView) head.findViewById(R.id.consule_pointlistview);

        headViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                slide = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        slide = false;
                        System.out.println("不 可滑动");
                        break;
                    case MotionEvent.ACTION_UP:
                        slide = true;
                        System.out.println("可滑动");
                        break;
                }
                // Returning false lets the pager still handle the swipe itself.
                return false;
            }
        });

        listview.getRefreshableView().addHeaderView(head);
        listview.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down, which goes to onPullDownToRefresh, and pull-up, which goes to
        // onPullUpToRefresh.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        listview.getLoadingLayoutProxy().setPullLabel("数据更新");
        listview.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
        listview.setOnRefreshListener(this);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pulling is turned off during a fling and turned back on for every other scroll
                // state.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    listview.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    listview.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println(position);
                // Two header rows come before the data, the one PullToRefreshListView adds and the
                // banner head, so data row 0 is at position 2; a tap on the banner head opens nothing.
                if (position < 2) return;
                ConsuleList.ListEntity listEntity = consuleList.get(position - 2);
                // Rows with an empty URL do nothing on tap.
                if (!TextUtils.isEmpty(listEntity.getUrl())) {
                    Intent intent = new Intent(getContext(), BaseWebActivity.class);
                    intent.putExtra("url", listEntity.getUrl());
                    getContext().startActivity(intent);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // UniversalImageLoader's listener pauses image loading while the list scrolls and while it
        // flings.
        listview.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));
    }

    public String getTYPE() {
        return TYPE;
    }

    /**
     * Called from onCreateView for tab 0 and from FragmentHome on tab selection. It returns early
     * while detached or before onCreateView has made the dialog. It loads only if the list is
     * empty, no load is running and page is still 1, so a filled page or one already on page 2
     * sends nothing.
     */
    public void getData() {
        if (getContext() == null) return;
        if (dialog == null) return;

        if (consuleList.size() < 1 && !ALREADYLOAD) {
            if (consuleList.size() < 1 && page == 1) {
                page = 1;
                ALREADYLOAD = true;
                dialog.setText("正在加载。。。");
                dialog.show();
                getConsule();
            }
        }
    }

    private void getConsule() {
        RequestParams params = new RequestParams();
        params.add("tid", TYPE);
        // The page number goes out as text, for example "2" for the second request.
        params.add("page", "" + page);

        NetworkDownload.jsonGetForCode1(getContext(), "http://api.newsapp.example/api.php/App/NewsList", params, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int code, Header[] headers, JSONObject jsonObject) throws JSONException {
                // Ends the pull indicator for either pull direction or for a getData load.
                listview.onRefreshComplete();
                dialog.dismiss();
                JSONObject data = jsonObject.optJSONObject("data");
                // When "data" is missing, nothing changes: page keeps its value, the list is
                // untouched and ALREADYLOAD is not cleared.
                if (data != null) {
                    // A page-1 reply replaces the list instead of appending, which is how
                    // pull-down refreshes.
                    if (page == 1) consuleList.clear();
                    ConsuleList bean = JsonUtils.getBean(data, ConsuleList.class);
                    banner = bean.getBanner();
                    if (page == 1) {
                        if (banner.size() > 0) {
                            RUN = true;

                            consuleBannerAdapter = new ConsuleBannerAdapter(banner, getContext(), 1);
                            headViewPager.setAdapter(consuleBannerAdapter);
                            pointListView.setListsize(banner.size());
                            pointListView.setViewPager(headViewPager, new PointListView.Title() {
                                @Override
                                public void setTitle(int position, TextView title) {
                                    title.setText(banner.get(position).getTitle());
                                }
                            });
                            // Starts at item banner.size() * 100, for example 300 for three
                            // banners, which leaves room to swipe backward; which banner an item
                            // shows is up to ConsuleBannerAdapter.
                            headViewPager.setCurrentItem(banner.size() * 100);
                            head.setVisibility(View.VISIBLE);
                            // Zero padding undoes the negative top padding set by an earlier reply
                            // that had no banner.
                            head.setPadding(0, 0, 0, 0);
                            if (banner.size() > 1) {
                                // A single banner is not rotated; setpageslide also clears any
                                // pending run before starting a new chain.
                                setpageslide();
                            }

                        } else {
                            System.out.println("没有banner");
                            head.setVisibility(View.GONE);
                            // getHeight is 0 before layout, and once hidden the view is not
                            // measured again, so the first value read is kept.
                            if (height == 0) {
                                height = head.getHeight();
                            }
                            System.out.println(height);
                            // A negative top padding equal to the height pulls the hidden header
                            // out of sight, for example -500 for a 500 px header.
                            head.setPadding(0, -height, 0, 0);
                        }
                    }
                    consuleList.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                    // After the first load page is 2, so the next pull-up requests the second
                    // page.
                    page++;
                    ALREADYLOAD = false;
                }
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                listview.onRefreshComplete();
                // Clearing the flag lets a later getData or tab selection retry the first load.
                ALREADYLOAD = false;
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        RUN = false;
        // Resetting page to 1 makes the reply clear the list and rebuild the banner.
        page = 1;
        getConsule();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the current value of page, which was already advanced past the last page
        // received.
        getConsule();
    }

    private void setpageslide() {
        // Advances the banner one item every 8 seconds while slide is true, and each run schedules
        // the next; each call replaces the pending run, so one chain runs at a time.
        handler.removeCallbacksAndMessages(null);
//        头居滚动
        if (banner.size() > 1 && slide)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (banner.size() > 1 && slide) {
                        int currentItem = headViewPager.getCurrentItem();
                        // A current item at or past the adapter count restarts from 400 before the
                        // step, so the pager moves to 401.
                        if (currentItem >= consuleBannerAdapter.getCount()) {
                            currentItem = 400;
                        }
                        currentItem++;
                        headViewPager.setCurrentItem(currentItem);
                    }
                    // The chain stops once slide is false; a page-1 load with several banners or
                    // onResume starts it again.
                    if (slide)
                        setpageslide();
                }
            }, 8000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // threadPause only sets PAUSE when there is more than one banner.
        threadPause();
    }

    private void threadPause() {
        if (banner != null && banner.size() > 1)
            PAUSE = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        threadAwaken();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending runs stops the carousel from moving headViewPager after its view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Restarts the carousel only when more than one banner is loaded; before the first reply
     * banner is null and nothing happens.
     */
    private void threadAwaken() {
        if (banner != null && banner.size() > 1) {
            PAUSE = false;
            setpageslide();
        }
    }
}
