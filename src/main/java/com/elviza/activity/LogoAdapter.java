/*
 * Fills each tile inflated from item_logo with a LogoBean's label and icon; BaseQuickAdapter
 * inflates the layout and calls convert once per bound position.
 */
package com.elviza.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviza.R;
import com.elviza.bean.LogoBean;

import java.util.List;

public class LogoAdapter extends BaseQuickAdapter<LogoBean, BaseViewHolder> {
    public LogoAdapter(List<LogoBean> data) {
        super(R.layout.item_logo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogoBean item) {
        helper.setText(R.id.tv_grid, item.name).setImageResource(R.id.iv_grid, item.icon);
    }
}
