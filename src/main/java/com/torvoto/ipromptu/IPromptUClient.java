/*
 * Declares the app's REST calls through the AWS API Gateway mobile SDK. @Service gives the base
 * endpoint, and each @Operation binds a method to an HTTP method and a path. For POST methods the
 * request model is sent as the JSON body, and the response is mapped to the return type. Most
 * paths have both an OPTIONS and a POST method. Calls not declared here can go through execute
 * with a hand-built ApiRequest.
 */
package com.torvoto.ipromptu;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.torvoto.ipromptu.model.DeleteReminderModel;
import com.torvoto.ipromptu.model.DeleteReminderResponse;
import com.torvoto.ipromptu.model.Empty;
import com.torvoto.ipromptu.model.InsertReminderRequestModel;
import com.torvoto.ipromptu.model.InsertReminderResponseModel;
import com.torvoto.ipromptu.model.InsertSpecialEventRequestModel;
import com.torvoto.ipromptu.model.InsertSpecialEventResponseModel;
import com.torvoto.ipromptu.model.InsertUserInfoResponse;
import com.torvoto.ipromptu.model.InsertUserRequestModel;
import com.torvoto.ipromptu.model.QueryUserExistsResponse;
import com.torvoto.ipromptu.model.QyeryUserExists;
import com.torvoto.ipromptu.model.ShareReminderMessage;
import com.torvoto.ipromptu.model.ShareReminderMessageResponse;
import com.torvoto.ipromptu.model.ShareReminderRequest;
import com.torvoto.ipromptu.model.ShareReminderResponse;
import com.torvoto.ipromptu.model.SyncRemindersRequestModel;
import com.torvoto.ipromptu.model.SyncRemindersResponseModel;
import com.torvoto.ipromptu.model.UpdateUserInfoRequestModel;
import com.torvoto.ipromptu.model.UpdateUserInfoResponseModel;

/**
 * Service interface that contains all the methods
 * that are configured for either POST or OPTIONS.
 */
@Service(endpoint = "https://api.example/dev")
public interface IPromptUClient {

    /**
     * Invoke a method on the default endpoint for this service.
     *
     * @param request The request that will be executed on the endpoint.
     * @return The response from the endpoint.
     */
    ApiResponse execute(ApiRequest request);

    /**
     * OPTIONS methods return Empty, which carries no response data, and most of them take no
     * parameters.
     */
    @Operation(method = "OPTIONS", path = "/deletereminder")
    Empty deletereminderOptions();

    /**
     * The DeleteReminderModel body is serialized and posted to /deletereminder.
     */
    @Operation(method = "POST", path = "/deletereminder")
    DeleteReminderResponse deletereminderPost(DeleteReminderModel body);

    /**
     * Only POST is declared for /insertreminder; there is no OPTIONS method for this path.
     */
    @Operation(method = "POST", path = "/insertreminder")
    InsertReminderResponseModel insertreminderPost(InsertReminderRequestModel body);

    @Operation(method = "OPTIONS", path = "/insertspecialeventinfo")
    Empty insertspecialeventinfoOptions();

    /**
     * Special event details are posted to /insertspecialeventinfo, which answers with
     * InsertSpecialEventResponseModel.
     */
    @Operation(method = "POST", path = "/insertspecialeventinfo")
    InsertSpecialEventResponseModel insertspecialeventinfoPost(InsertSpecialEventRequestModel body);

    @Operation(method = "OPTIONS", path = "/insertuserinfo")
    Empty insertuserinfoOptions();

    /**
     * User data is posted as InsertUserRequestModel, and the result comes back as
     * InsertUserInfoResponse.
     */
    @Operation(method = "POST", path = "/insertuserinfo")
    InsertUserInfoResponse insertuserinfoPost(InsertUserRequestModel body);

    @Operation(method = "OPTIONS", path = "/queryuserexists")
    Empty queryuserexistsOptions();

    /**
     * The request type is QyeryUserExists, and its answer is read as QueryUserExistsResponse.
     */
    @Operation(method = "POST", path = "/queryuserexists")
    QueryUserExistsResponse queryuserexistsPost(QyeryUserExists body);

    @Operation(method = "OPTIONS", path = "/sharereminder")
    Empty sharereminderOptions();

    /**
     * /sharereminder and /shareremindermessage are separate paths, each with its own request and
     * response models.
     */
    @Operation(method = "POST", path = "/sharereminder")
    ShareReminderResponse sharereminderPost(ShareReminderRequest body);

    @Operation(method = "OPTIONS", path = "/shareremindermessage")
    Empty shareremindermessageOptions();

    @Operation(method = "POST", path = "/shareremindermessage")
    ShareReminderMessageResponse shareremindermessagePost(ShareReminderMessage body);

    @Operation(method = "OPTIONS", path = "/syncreminders")
    Empty syncremindersOptions();

    /**
     * Reminder sync posts SyncRemindersRequestModel and returns SyncRemindersResponseModel.
     */
    @Operation(method = "POST", path = "/syncreminders")
    SyncRemindersResponseModel syncremindersPost(SyncRemindersRequestModel body);

    /**
     * This OPTIONS method, unlike the others, takes the UpdateUserInfoRequestModel as a parameter.
     */
    @Operation(method = "OPTIONS", path = "/updateuserinfo")
    Empty updateuserinfoOptions(UpdateUserInfoRequestModel body);

    /**
     * The same request model as the OPTIONS call is posted here, and the answer is read as
     * UpdateUserInfoResponseModel.
     */
    @Operation(method = "POST", path = "/updateuserinfo")
    UpdateUserInfoResponseModel updateuserinfoPost(UpdateUserInfoRequestModel body);

}
