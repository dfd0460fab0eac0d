package app.fenrobex;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;

import da.b_2;
import da.d_2;
import da.r_2;

import app.dashboard.ApiClientProvider;

import api.FenroBexService;

import exception.ResponseException;

import core.BasePresenter;
import core.ResultListener;
import core.TokenRefresher;

/**
 * Submits a return or replacement through reOrder. The outcome is reported only through dialogs,
 * and the listener is never called.
 */
public class ReturnReplaceSubmitTask extends BasePresenter {
    public ReturnReplaceSubmitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Success needs both data and a non-null id before the success dialog shows. Any missing part
     * shows an error dialog instead.
     */
    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            Long id = data.getId();
            if(id == null) throw new ResponseException("Id");
            showResultDialog(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
        } catch (Exception ex) {
            showTextDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void submitReturn(FenroBexDTO fenroBexDTO) {
        b_2<BaseAddResponse> call = ApiClientProvider
                .getBasicApiClient(context)
                .b(FenroBexService.class)
                .reOrder(fenroBexDTO);
        showProgress();
        call.O(new d_2<BaseAddResponse>() {
            @Override
            public void a(b_2<BaseAddResponse> call, r_2<BaseAddResponse> response) {
                hideProgress();
                // When b() reports 401, the token is refreshed and the user is told so. The
                // submission is not handled, so it has to be sent again.
                if(response.b() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.e() || response.a() != null) {
                    handleSubmitResponse(response.a());
                } else {
                    try {
                        String errorString = response.d().h0();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse errorResponse = mapper.readValue(errorString,BaseAddResponse.class);
                        handleSubmitResponse(errorResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void b(b_2<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

}
