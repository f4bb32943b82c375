/*
 * Reuses the tickets layout to list the user's invoices. It posts the stored user id, formats each
 * invoice as one text row and puts the rows in a ListView. The content label shows a placeholder
 * only when the list is empty. A failed reply toasts the server's message.
 */
package com.talrivel.ruizhihongyang;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.invoicelist;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/***开票历史: the user's invoice applications, newest first**/
public class TicketsHistoryActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_tickets;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("开票历史");
        // The cast needs an int under "userId"; without one, the default -1 is posted.
        int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        // The user id travels under the name "applyId".
        OkHttpUtils.post().addParams("applyId", String.valueOf(userId)).url(Address.INVOICE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                // On failure, only the toast changes; the list stays empty.
                if (!response.isSuccess()) {
                    IToast.show(TicketsHistoryActivity.this, response.getMessage());
                    return;
                }
                List<String> rows = new ArrayList<>();
                // One row per invoice. For example, money 200, titleType 1 and status 0 give
                // "<createTime>  ¥200  个人  处理中". Any titleType other than 1 shows the invoice
                // title, and any status other than 1 shows 处理中.
                for (invoicelist invoice : response.getEntity().getInvoiceList()) {
                    rows.add(invoice.getCreateTime() + "  ¥" + invoice.getMoney() + "  "
                            + (invoice.getTitleType() == 1 ? "个人" : invoice.getTitle()) + "  " + (invoice.getStatus() == 1 ? "已开具" : "处理中"));
                }
                ((TextView) findViewById(R.id.tickets_content)).setText(rows.isEmpty() ? "暂无开票记录" : "");
                ((ListView) findViewById(R.id.tickets_list)).setAdapter(new ArrayAdapter<>(TicketsHistoryActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
    }
}
