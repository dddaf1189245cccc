/*
 * Accepts the response result of a forgot-password authorization request.
 */
package talnolor;

public interface ResultCallbackRegistry {
    void setCallback(AuthorizationResult.ResponseResult<ForgotPasswordResponse> responseResult);
}
