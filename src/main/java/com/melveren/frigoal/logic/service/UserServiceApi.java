/*
 * Declares user and account operations that return nothing and report only through the
 * ServiceListener passed last. Most parameters are plain Strings, so the compiler checks little
 * about argument order.
 */
package com.melveren.frigoal.logic.service;

/**
 * 用户服务接口
 */
public interface UserServiceApi {

    /**
     * 查询用户信息
     */
    void uploadUserContacts(String id, ServiceListener listener);
    /**
     * 会员登录
     */
    void login(String password, String mobile, ServiceListener listener);
    /**
     * 上传联系人
     */
    void requestPicToken(String contacts, String member_id ,  ServiceListener listener);

    /**
     * 查询指定id的目标信息
     */
    void checkConfirmCode(String target_id, int type,
                         String code, ServiceListener listener);


    void bindPhone( String phone,String code,ServiceListener listener);

    /**
     * Four String parameters follow type, so mixing up member_pwd, code, mobile and khm_id still
     * compiles.
     */
    void otherLogin(int type, String member_pwd, String code, String mobile, String khm_id,
                  ServiceListener listener);
    /**
     * Takes three Strings, with new_pwd second, between member_pwd and user_id.
     */
    void updateLoginPwd(String member_pwd,String new_pwd,String user_id,ServiceListener listener);
    /**
     * 添加众筹。
     */
    void updateMemberDetail(String content, int display_type, String mobile, String photo_token, String user_lat_lng, String user_place,
    ServiceListener listener);

    /**
     *  查询任务标的列表{最新}
     */
    void getConfirmCode( String province_name,int order, ServiceListener listener);

    /**
     * Of the seven parameters only type is an int, so the six Strings must be passed in their
     * declared order.
     */
    void register(String content, String extend, String mobile, int type, String content_token,String content_reg,
                                String member_id, ServiceListener listener);

    /**
     * 分页查询
     */
    void requestHeadImgToken(String mobile,  int page,  ServiceListener listener);

    /**
     *  删除众筹
     */
   void sendBindCode( String member_id, ServiceListener listener);


}
