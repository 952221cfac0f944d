/*
 * Search screen that keeps a search history in a local xUtils database and sends chosen terms to
 * SearchResultActivity. The text watcher drives the list. Non-empty trimmed text runs a LIKE query
 * through fuzzyDbName, and empty text reloads the whole history through getDbName; both replace
 * nameList and push it to the adapter. Pressing Enter saves the term with addDbName and opens
 * results, and tapping a row opens results for that row's name. The adapter's delete callback
 * removes the entry from both the database and the list, and setView shows the footer only when
 * the list is empty.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.Dao.DbHelper;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.SearchBean;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.adapter.SearchAdapter;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ShUtils;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_z;
    }

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_view_cancel)
    TextView searchViewCancel;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.frag_image_clear)
    ImageView fragImageClear;

    private SearchAdapter adapter;
    private LayoutInflater inflater;
    /**
     * History currently shown; every query reassigns it, so the adapter is refreshed through
     * setDataChange instead of relying on the list it was built with.
     */
    private ArrayList<SearchBean> nameList = new ArrayList<>();
    private boolean isClick = true;
    /**
     * Footer part that is shown when the history list is empty and hidden otherwise.
     */
    private RelativeLayout relativeLayout;

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);

        UserBean userBean = ShUtils.getUser(SearchActivity.this);
        String phone = userBean.getPhone();

        // The history database is opened with a config built from the stored user's phone.
        db = x.getDb(DbHelper.getConfig(this, phone));

        inflater = LayoutInflater.from(this);
        // The footer is added before setAdapter because older Android versions accept ListView
        // footers only before an adapter is set.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        listView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);

        adapter = new SearchAdapter(this, nameList);
        listView.setAdapter(adapter);

        // Loads the full history before the watcher is attached, so the list is filled before any
        // typing.
        getDbName();

        searchEdit.addTextChangedListener(textWatcher);

        setListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Last trimmed search text; it stays null until the text first changes, which the Enter
     * handler checks.
     */
    private String nameStr;
    private LinearLayout footView;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text is trimmed first, so input of only spaces counts as empty and brings back the
            // full history; for example " car " queries with the pattern %car%.
            nameStr = searchEdit.getText().toString().trim();
            if (nameStr.length() > 0) {
                fragImageClear.setVisibility(View.VISIBLE);
                fuzzyDbName(nameStr);
            } else {
                fragImageClear.setVisibility(View.GONE);
                getDbName();
            }
        }
    };

    /**
     * Opened in initView; every history query, save and delete goes through it.
     */
    private DbManager db;

    @OnClick({R.id.frag_image_clear, R.id.search_view_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_image_clear:
                // Clearing the text fires the watcher, which hides this icon and reloads the full
                // history.
                searchEdit.setText("");
                break;
            case R.id.search_view_cancel:
                finish();
                break;
        }
    }

    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guard ignores taps on the footer: with 3 history rows the footer is at
                // position 3, which fails position < size.
                if (nameList != null && nameList.size() > 0 && position < nameList.size()) {
                    String name = nameList.get(position).getName();
                    startActivity(name);
                }
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down half of Enter, so one press saves and opens once;
                // returning false leaves the event to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (nameStr != null && !nameStr.equals("")) {
                        LogUtils.error("========查询=============");
                        addDbName(nameStr);
                        startActivity(nameStr);
                    }
                }
                return false;
            }
        });

        //删除
        adapter.setOnDeleteListener(new SearchAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The name is read before the row is removed from the list; the database delete
                // matches by name, so every stored row with that name is removed.
                deleDbName(nameList.get(position).getName());
                nameList.remove(position);
                setView();
                adapter.setDataChange(nameList);
            }
        });

    }

    /**
     * Overload that opens SearchResultActivity, which reads the term from the SearchName extra.
     */
    private void startActivity(String name) {
        final Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("SearchName", name);
        startActivity(intent);
    }

    private void setView() {
        // A null or empty list shows the footer; any rows hide it.
        if (nameList != null && nameList.size() > 0) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    //新增
    public void addDbName(final String nameStr) {
        SearchBean searchBean = new SearchBean();
        searchBean.setName(nameStr);
        try {
            // When nameList is non-null, any earlier row with the same name is deleted before
            // saving, so a repeated search does not add a second entry.
            if (nameList != null) {
                db.delete(SearchBean.class, WhereBuilder.b("name", "=", nameStr));
            }
            db.save(searchBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //模糊查询
    private void fuzzyDbName(final String nameStr) {

        if (nameList != null) {
            nameList.clear();
        }

        try {
            // The term is wrapped as %term% for a substring match, and any % or _ the user typed
            // also acts as a LIKE wildcard. A DbException is printed and skips the footer and
            // adapter updates.
            nameList = (ArrayList<SearchBean>) db.selector(SearchBean.class).where("name", "like", "%" + nameStr + "%").findAll();

            LogUtils.error("============fuzzyDbName=======nameList======" + nameList);

            setView();
            adapter.setDataChange(nameList);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //查询
    private void getDbName() {
        if (nameList != null) {
            nameList.clear();
        }

        try {
            // Selects every stored history row with no ordering set, then updates the footer and
            // the adapter.
            nameList = (ArrayList<SearchBean>) db.selector(SearchBean.class).findAll();

            LogUtils.error("============getDbName=======nameList======" + nameList);

            setView();
            adapter.setDataChange(nameList);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //删除
    private void deleDbName(final String nameStr) {
        LogUtils.error("========nameStr=======" + nameStr);
        try {
            // Removes every row whose name equals the term exactly.
            db.delete(SearchBean.class, WhereBuilder.b("name", "=", nameStr));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //删除所有历史记录
    private void deleAllDbName() {
        try {
            db.delete(SearchBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
