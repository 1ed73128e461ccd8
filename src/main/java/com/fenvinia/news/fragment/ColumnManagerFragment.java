/*
 * Lets the user manage news columns in two four-column grids, one for selected columns and one for
 * columns that can be added. getList asks the view model for data, and both lists are filled by
 * its LiveData observers. Each adapter holds the same list instance as its fragment field, so
 * moving a model between the fields moves it between the grids. Edit mode is tracked only by the
 * text of columnButton. Entering edit mode attaches drag support and enables add and remove taps;
 * finishing writes selection and order to SPUtil and detaches drag. Outside edit mode, tapping a
 * selected column returns it to the calling activity.
 */
package com.fenvinia.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorronex.code.utils.StatusBarUtil;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentColumnManagerLayoutBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColumnManagerFragment extends BaseDetailFragment<FragmentColumnManagerLayoutBinding, NewsColumnViewModel> {

    /**
     * Column passed in through the "model" intent extra; it stays null when that extra is absent,
     * and ColumnListAdapter compares column ids against it.
     */
    NewsColumnModel mNewsColumnModel;

    /**
     * 0 loads through getAllCloumnList and any other value through getNetWorkGroupColumn; it is
     * read only when the intent carries "model", otherwise it keeps 0.
     */
    int fromType = 0;

    /**
     * Selected columns in display order; the same instance backs selectListAdapter, drag swaps
     * items in it in place, and the finish branch derives each saved order from its index here.
     */
    private final List<NewsColumnModel> asSelectColumnEntitiy = new ArrayList<>();
    private final ColumnListAdapter selectListAdapter = new ColumnListAdapter(asSelectColumnEntitiy);

    /**
     * Unselected columns; backs noSelectListAdapter and is replaced wholesale by the
     * mNoSelectColumnEvent observer.
     */
    private final List<NewsColumnModel> asNoColumnEntitiy = new ArrayList<>();
    private final AddColumnListAdapter noSelectListAdapter = new AddColumnListAdapter(asNoColumnEntitiy);

    /**
     * Drag-only reordering for the selected grid, active between attaching it on entering edit
     * mode and attaching null on finishing; swipe flags are 0, so swiping is disabled and onSwiped
     * has nothing to do.
     */
    private final ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Holders with isMove false (canBeMove not "0") get no flags, so they cannot be picked
            // up at all.
            if( viewHolder instanceof ColumnMangerHolder) {
                if(!((ColumnMangerHolder) viewHolder).isMove) {
                    return makeMovementFlags(0, 0);
                }
            }
            int drag = 0;
            // GridLayoutManager extends LinearLayoutManager, so the grid test must come first or a
            // grid would only get vertical drag.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager || recyclerView.getLayoutManager() instanceof FlexboxLayoutManager) {
                drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(drag, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Dropping onto a column whose canBeMove is "1" leaves both the list and the adapter
            // untouched; the size check keeps get from reading past the end.
            if (!asSelectColumnEntitiy.isEmpty() && toPosition < asSelectColumnEntitiy.size()) {
                if ("1".equals(asSelectColumnEntitiy.get(toPosition).getCanBeMove())) {
                    return true;
                }
            }
            // Swapping neighbour by neighbour shifts the items in between by one: moving from 1 to
            // 3 swaps (1,2) then (2,3), so the dragged item lands at 3 and the former items 2 and
            // 3 move to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(asSelectColumnEntitiy, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(asSelectColumnEntitiy, i, i - 1);
                }
            }
            selectListAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // nothing to do
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag starts, the picked-up item is highlighted and the device vibrates for 70
            // ms; the return to idle is handled in clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundResource(R.drawable.column_item);
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // 以一定频率震动(不重复的)
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Removes the drag highlight set in onSelectedChanged.
            viewHolder.itemView.setBackgroundResource(0);
            // A full rebind after the drop is skipped while a layout pass is running, where
            // RecyclerView rejects adapter notifications, and while the list is still scrolling.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                selectListAdapter.notifyDataSetChanged();
            }
        }
    });


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_column_manager_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);
        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            if (intent.hasExtra("model")) {
                mNewsColumnModel = (NewsColumnModel) getActivity().getIntent().getSerializableExtra("model");
                fromType = getActivity().getIntent().getIntExtra("fromType",0);
            }
        }

        // Must run after the intent is read, because fromType decides which view model call fills
        // the lists.
        getList();
        binding.backBtn.setOnClickListener(v -> {
            // Returns RESULT_OK without data, unlike a column tap that sets "key"; nothing is
            // written to SPUtil on this path, so edits are stored only when the user taps finish.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        });

        binding.tvReset.setOnClickListener(v -> {
            // Hands both lists to the view model's clearColumnSort before reloading them through
            // getList.
            viewModel.clearColumnSort(asSelectColumnEntitiy);
            viewModel.clearColumnSort(asNoColumnEntitiy);
            getList();

            // Both controls stay disabled until the mEvent observer receives a non-empty selected
            // list and re-enables them.
            binding.tvReset.setEnabled(false);
            binding.columnButton.setEnabled(false);

        });

        binding.columnButton.setOnClickListener(v -> {
            // The button text is the edit-mode flag: showing the edit title means the screen is
            // not editing yet, so this branch enters edit mode.
            if (getResources().getString(R.string.button_edit_title).equals(binding.columnButton.getText())) {
                binding.editTextInfo.setVisibility(View.VISIBLE);
                binding.columnButton.setText(R.string.button_finish_title);
                binding.columnButton.setBackgroundResource(R.drawable.round_stroke_1e96f2_17dp_1234);
                binding.tvReset.setVisibility(View.VISIBLE);

                // Attaching drag and rebinding both grids lets the adapters, which check the
                // button text, show remove buttons and add icons.
                helper.attachToRecyclerView(binding.selectColumnList);
                selectListAdapter.notifyDataSetChanged();
                noSelectListAdapter.notifyDataSetChanged();

            } else {
                //在点击完成的时候，要把当期页面栏目保存到本地
                for (NewsColumnModel modelList : asNoColumnEntitiy) {
                    // Each unselected id gets the not-selected flag and loses its selected flag,
                    // so only one of the two keys exists for that id.
                    String key = "keyColumnIsNotSelect_new_".concat(modelList.getId());
                    SPUtil.putBoolean(key, true);
                    SPUtil.remove("keyColumnIsSelect_new_".concat(modelList.getId()));
                }
                for (int i = 0, size = asSelectColumnEntitiy.size(); i < size; i++) {
                    NewsColumnModel newsColumnModel = asSelectColumnEntitiy.get(i);
                    // Columns with canBeMove "1" keep their own apporder; the others store index
                    // plus 10000, so the movable column at index 2 stores 10002 and movable
                    // columns keep their current relative order. setApporder keeps the in-memory
                    // model equal to the stored value.
                    if ("1".equals(asSelectColumnEntitiy.get(i).getCanBeMove())) {
                        String key = "keyColumnSelectNUM_new_".concat(newsColumnModel.getId());
                        SPUtil.putInt(key, asSelectColumnEntitiy.get(i).getApporder());
                    } else {
                        String key = "keyColumnSelectNUM_new_".concat(newsColumnModel.getId());
                        SPUtil.putInt(key, i + 10000);
                        newsColumnModel.setApporder(i + 10000);
                    }
                    SPUtil.putBoolean("keyColumnIsSelect_new_".concat(newsColumnModel.getId()), true);
                    SPUtil.remove("keyColumnIsNotSelect_new_".concat(newsColumnModel.getId()));
                }
                binding.editTextInfo.setVisibility(View.INVISIBLE);

                binding.columnButton.setText(R.string.button_edit_title);
                binding.columnButton.setBackground(null);

                // Detaching stops drag now that editing is over.
                helper.attachToRecyclerView(null);
                // After 500 ms the selected list is handed to the view model's sortColumnModel and
                // both grids are rebound in non-edit style; backBtn only supplies the handler for
                // the delayed run.
                binding.backBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.getViewModel().sortColumnModel(asSelectColumnEntitiy);
                        selectListAdapter.notifyDataSetChanged();
                        noSelectListAdapter.notifyDataSetChanged();
                    }
                }, 500);
            }
        });

        // Both grids use GridLayoutManager, so getMovementFlags allows drag in all four
        // directions.
        binding.selectColumnList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.selectColumnList.setAdapter(selectListAdapter);

        binding.noSelectColumnList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.noSelectColumnList.setAdapter(noSelectListAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @Override
            public void onChanged(List<NewsColumnModel> columnLists) {
                // A null or empty result is ignored, which keeps the previous items and, after a
                // reset, keeps the controls disabled.
                if(columnLists!=null&&!columnLists.isEmpty()){
                    asSelectColumnEntitiy.clear();
                    asSelectColumnEntitiy.addAll(columnLists);
                    selectListAdapter.notifyDataSetChanged();
                    binding.tvReset.setEnabled(true);
                    binding.columnButton.setEnabled(true);
                }
            }
        });
        viewModel.mNoSelectColumnEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @Override
            public void onChanged(List<NewsColumnModel> columnLists) {
                // Same rule for the unselected list: a null or empty result keeps the old items,
                // so this event can never empty the list.
                if(columnLists!=null&&!columnLists.isEmpty()){
                    asNoColumnEntitiy.clear();
                    asNoColumnEntitiy.addAll(columnLists);
                    noSelectListAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Only starts a load; results arrive through the two observers registered in
     * initViewObservable.
     */
    private void getList(){
        if(fromType == 0){
            binding.getViewModel().getAllCloumnList();
        }else{
            viewModel.getNetWorkGroupColumn();
        }
    }

    /**
     * Binds the selected grid; its data is the very list the drag callback and the finish branch
     * work on.
     */
    class ColumnListAdapter extends RecyclerView.Adapter<ColumnMangerHolder> {
        private final List<NewsColumnModel> data;

        public ColumnListAdapter(List<NewsColumnModel> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public ColumnMangerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ColumnMangerHolder holder = new ColumnMangerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_list_item, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ColumnMangerHolder holder, int position) {
            if (data.isEmpty() || position >= data.size()) {
                return;
            }
            NewsColumnModel model = data.get(position);
            holder.mTextView.setText(data.get(position).getTitle());
            // isMove is true only for canBeMove "0"; it controls both whether the item can be
            // dragged and whether the remove button is shown.
            holder.isMove = "0".equals(data.get(position).getCanBeMove());
            if (mNewsColumnModel == null || TextUtils.isEmpty(mNewsColumnModel.getId())) {
                holder.mTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_stroke_c3c4ca_05dp_1234));
            } else {
                if (!mNewsColumnModel.getId().equals(data.get(position).getId())) {
                    holder.mTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_stroke_c3c4ca_05dp_1234));
                }
            }
            // position is captured at bind time; each removal below calls notifyDataSetChanged so
            // cells are rebound with current positions before the next tap.
            holder.mTextView.setOnClickListener(v -> {
                if (getResources().getString(R.string.button_finish_title).equals(binding.columnButton.getText())) {
                    // In edit mode only columns with both canBeMove and canBeHide equal to "0"
                    // move to the unselected list; taps on the rest do nothing.
                    if ("0".equals(data.get(position).getCanBeMove()) && "0".equals(data.get(position).getCanBeHide())) {
                        asNoColumnEntitiy.add(data.get(position));
                        noSelectListAdapter.notifyDataSetChanged();
                        data.remove(position);
                        selectListAdapter.notifyDataSetChanged();
                    }
                } else {
                    //把数据传回去
                    Intent intent = new Intent();
                    // Outside edit mode the tapped column is returned under "key" and the screen
                    // closes.
                    intent.putExtra("key", data.get(position));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

            });
            // Movable and fixed columns get different backgrounds and text colours.
            if (holder.isMove) {
                holder.mTextView.setBackgroundResource(R.drawable.round_stroke_c3c4ca_05dp_1234);
                holder.mTextView.setTextColor(Color.parseColor("#282A3A"));
                holder.mButtonView.setVisibility(View.VISIBLE);

            } else {
                holder.mTextView.setBackgroundResource(R.drawable.round_12946a1_4dp_1234);
                holder.mTextView.setTextColor(Color.parseColor("#9496A1"));
                holder.mButtonView.setVisibility(View.GONE);
            }
            // Together with the block above, mButtonView shows only in edit mode and only for
            // movable columns.
            if (getResources().getString(R.string.button_finish_title).equals(binding.columnButton.getText())) {
                if (!holder.isMove) {
                    holder.mButtonView.setVisibility(View.GONE);
                }
            } else {
                holder.mButtonView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


    /**
     * Binds the unselected grid; tapping adds a column to the selected list only while editing.
     */
    class AddColumnListAdapter extends RecyclerView.Adapter<ColumnMangerHolder> {
        private final List<NewsColumnModel> data;

        public AddColumnListAdapter(List<NewsColumnModel> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public ColumnMangerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ColumnMangerHolder holder = new ColumnMangerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_list_add_item, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ColumnMangerHolder holder, int position) {
            if (data.isEmpty() || position >= data.size()) {
                return;
            }
            holder.mTextView.setText(data.get(position).getTitle());
            if (getResources().getString(R.string.button_finish_title).equals(binding.columnButton.getText())) {
                holder.mTextView.setOnClickListener(v -> {
                    // Appends to the end of the selected list, then removes the column from this
                    // one; both adapters refresh so the positions captured in listeners stay
                    // current.
                    asSelectColumnEntitiy.add(data.get(position));
                    selectListAdapter.notifyDataSetChanged();
                    data.remove(position);
                    noSelectListAdapter.notifyDataSetChanged();
                });
                holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_column_add, 0, 0, 0);
            } else {
                // Recycled holders may still carry the edit-mode icon and listener, so both are
                // cleared explicitly.
                holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.mTextView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


    /**
     * Holder shared by both adapters; only ColumnListAdapter sets isMove, so it stays false in the
     * add grid.
     */
    class ColumnMangerHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ViewGroup mViewGroup;
        public ImageView mButtonView;
        public boolean isMove;

        public ColumnMangerHolder(@NonNull View itemView) {
            super(itemView);
            mViewGroup = (ViewGroup) itemView.findViewById(R.id.flex_box_layout);
            mTextView = (TextView) itemView.findViewById(R.id.service_list_item_title);
            mButtonView = (ImageView) itemView.findViewById(R.id.button);
        }
    }
}
