/*
 * Adds to BaseView one method that receives a list of member points change details.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.MemberPointsChangeDetail;

import java.util.ArrayList;

public interface PointsChangeListView extends BaseView {

    void showDetails(ArrayList<MemberPointsChangeDetail> details);
}
