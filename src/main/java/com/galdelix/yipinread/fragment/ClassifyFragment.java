/*
 * Shows the category list in a two-column grid and opens ClassifyActivity for the tapped category.
 * initData asks the presenter for categories and then sets up the RecyclerView and its adapter.
 * The presenter answers through getClassifySuccess or getClassifyFailed, and both close the
 * loading dialog. The list received on success is kept in data, which is also what both click
 * listeners index into, so adapter positions must match positions in data.
 */
package com.galdelix.yipinread.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.activity.ClassifyActivity;
import com.galdelix.yipinread.adapter.ClassifyRecycleAdapter;
import com.galdelix.yipinread.base.BaseFragment;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ClassifyModel;
import com.galdelix.yipinread.presenters.ClassifyPresenter;
import com.galdelix.yipinread.presenters.views.ClassifyView;
import com.galdelix.yipinread.utils.LogUtils;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;

public class ClassifyFragment extends BaseFragment<ClassifyPresenter> implements ClassifyView {
    @Override
    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter(this);
    }

    /**
     * Assigned by ClassifyFragment_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.ry_classify)
    RecyclerView ry_classify;
    private ClassifyRecycleAdapter classifyAdapter;
    /**
     * Replaced on each successful load and read by both click listeners to turn a position into a
     * category id.
     */
    private ArrayList<ClassifyModel> data;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }


    @Override
    protected void initView() {
    }
    @Override
    protected void initData() {
        LogUtils.e("执行了分类");
        showLoadingDialog();
        // The request is sent before the adapter below exists, and getClassifySuccess uses
        // classifyAdapter, so the reply has to arrive after initData returns.
        mPresenter.getClassify();
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL,false);
        ry_classify.setLayoutManager(manager);
        ry_classify.setItemAnimator(new DefaultItemAnimator());
        ry_classify.setAdapter(classifyAdapter = new ClassifyRecycleAdapter());
        classifyAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The adapter position indexes data directly, so it relies on the adapter keeping
                // the order of the list it was given in refresh.
                Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                intent.putExtra("category_id",data.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
        classifyAdapter.setOnTagClickListener(new ClassifyRecycleAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(View itemView, ClassifyRecycleAdapter.ViewName viewName, int position) {

                Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                intent.putExtra("category_id",data.get(position).getId());
                getActivity().startActivity(intent);
            }
        });

    }
    @Override
    protected void refreshTheme() {

    }
    @Override
    public void getClassifySuccess(BaseModel<ArrayList<ClassifyModel>> model) {
        dismissLoadingDialog();
        LogUtils.e("获取分类列表成功:" + model.toString());
        // data is replaced rather than appended to, and this same list is handed to the adapter,
        // keeping click positions and the shown items in step.
        data = model.getData();
        classifyAdapter.refresh(data);
    }
    @Override
    public void getClassifyFailed(int errorCode, String message) {
        // The dialog is closed on failure as well, so it never stays open after a failed request.
        dismissLoadingDialog();
        // Only the message is shown; errorCode is not used here.
        ToastUtils.toast(message);
    }

}
