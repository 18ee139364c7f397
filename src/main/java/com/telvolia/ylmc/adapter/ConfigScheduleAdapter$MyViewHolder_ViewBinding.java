package com.telvolia.ylmc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.R;

/**
 * Binds the four views of a ConfigScheduleAdapter.MyViewHolder. ButterKnife.bind finds this class
 * by its name, the constructor looks each view up by id in the row and stores it in the holder
 * field, and unbind clears them again.
 */
public class ConfigScheduleAdapter$MyViewHolder_ViewBinding implements Unbinder {

	private ConfigScheduleAdapter.MyViewHolder target;
	
	@UiThread
	public ConfigScheduleAdapter$MyViewHolder_ViewBinding(ConfigScheduleAdapter.MyViewHolder target, View source) {
		this.target = target;
		// findRequiredViewAsType throws if the id is missing or the view has another type, and
		// names the field in the message.
		target.type = Utils.findRequiredViewAsType(source,R.id.type,"field \'type\'",CircleView.class);
		target.tvBegin = Utils.findRequiredViewAsType(source,R.id.tv_begin,"field \'tvBegin\'",TextView.class);
		target.tvEnd = Utils.findRequiredViewAsType(source,R.id.tv_end,"field \'tvEnd\'",TextView.class);
		target.llLayout = Utils.findRequiredViewAsType(source,R.id.ll_layout,"field \'llLayout\'",LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ConfigScheduleAdapter.MyViewHolder target = this.target;
		// A second unbind throws, because target is set to null the first time.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.type = null;
			target.tvBegin = null;
			target.tvEnd = null;
			target.llLayout = null;
		}
	}
}
