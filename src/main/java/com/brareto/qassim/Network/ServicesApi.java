/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation where each method
 * becomes one request and the reply body is converted into the named response model. Calling a
 * method sends nothing; it returns a Call that the caller must execute or enqueue. Authenticated
 * endpoints take the token as the raw Authorization header value, and many also pass a lang query
 * parameter. Most values travel as URL query parameters even on POST; only passwords go in a
 * url-encoded form body, and only files go in multipart parts.
 */
package com.brareto.qassim.Network;

import com.brareto.qassim.Models.AboutResponse;
import com.brareto.qassim.Models.AddressResponse;
import com.brareto.qassim.Models.BaseResponse;
import com.brareto.qassim.Models.CategoriesResponse;
import com.brareto.qassim.Models.ComplainsResponse;
import com.brareto.qassim.Models.ContactInfoResponse;
import com.brareto.qassim.Models.FavoritesMenuResponse;
import com.brareto.qassim.Models.FavouriteResponse;
import com.brareto.qassim.Models.MainResponse;
import com.brareto.qassim.Models.NotificationResponse;
import com.brareto.qassim.Models.OfferDetailsResponse;
import com.brareto.qassim.Models.OffersResponse;
import com.brareto.qassim.Models.ProductInfoResponse;
import com.brareto.qassim.Models.ProductResponse;
import com.brareto.qassim.Models.ProviderContactInfoResponse;
import com.brareto.qassim.Models.ProviderInfoResponse;
import com.brareto.qassim.Models.QuestionsResponse;
import com.brareto.qassim.Models.RegisterResponse;
import com.brareto.qassim.Models.ReviewResponse;
import com.brareto.qassim.Models.ServicesInfoResponse;
import com.brareto.qassim.Models.ServicesResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit appends each one to the base URL's path rather than
 * replacing that path.
 */
public interface ServicesApi {


    @FormUrlEncoded
    @POST("sign-in")
    Call<RegisterResponse> signIn(@Query("phone") String phone,
                                  @Field("password") String password,
                                  @Query("device_id") String deviceId,
                                  @Query("device_type") String deviceType,
                                  @Query("lang") String lang);

    /**
     * Registration follows the same split as sign-in: name, phone, email and lang go in the query
     * and only the password goes in the body. It returns the same RegisterResponse model as
     * sign-in.
     */
    @FormUrlEncoded
    @POST("register")
    Call<RegisterResponse> registerNewAccount(@Query("name") String name,
                                              @Query("phone") String phone,
                                              @Query("email") String email,
                                              @Field("password") String password,
                                              @Query("lang") String lang);

    /**
     * Activation and code checking send the same shape, a token header plus a code and lang query,
     * and both parse into RegisterResponse. They differ only in the path.
     */
    @POST("active-user")
    Call<RegisterResponse> activeAccount(@Header("Authorization") String access_token,
                                         @Query("code") String code,
                                         @Query("lang") String lang);

    @POST("check-code")
    Call<RegisterResponse> checkCode(@Header("Authorization") String access_token,
                                     @Query("code") String code,
                                     @Query("lang") String lang);

    /**
     * Only the token header is sent, with no lang, so the server has no language parameter for
     * this call.
     */
    @POST("resend-code")
    Call<RegisterResponse> resendCode(@Header("Authorization") String access_token);

    /**
     * No Authorization header here; the phone number alone identifies the account.
     */
    @POST("forget-password")
    Call<RegisterResponse> forgetPassword(@Query("phone") String phone, @Query("lang") String lang);

    /**
     * Same form-body password split as sign-in, but authenticated by header. The reply parses into
     * the plain BaseResponse rather than RegisterResponse.
     */
    @FormUrlEncoded
    @POST("reset-password")
    Call<BaseResponse> resetPassword(@Header("Authorization") String access_token,
                                     @Field("password") String password,
                                     @Query("lang") String lang);

    @POST("provider-info")
    Call<ProviderInfoResponse> getProviderInfo(@Header("Authorization") String access_token,
                                               @Query("provider_id") String provider_id,
                                               @Query("lang") String lang);

    /**
     * Categories, sub categories and cities all parse into CategoriesResponse, so any change to
     * that model affects all three lists.
     */
    @GET("categories")
    Call<CategoriesResponse> getCategories(@Query("lang") String lang);

    @GET("ads-categories")
    Call<CategoriesResponse> getSubCategories(@Query("lang") String lang);


    @GET("get-cities")
    Call<CategoriesResponse> getCities(@Query("lang") String lang);

    @GET("main")
    Call<MainResponse> getMainInformation(@Header("Authorization") String access_token,
                                          @Query("lang") String lang);

    /**
     * page is a primitive int, so it is always sent; page 2 becomes page=2 in the query.
     * Addresses, offers, products, questions, notifications, reviews and complains page the same
     * way.
     */
    @POST("services")
    Call<ServicesResponse> getServices(@Header("Authorization") String access_token,
                                       @Query("provider_id") String provider_id,
                                       @Query("page") int page,
                                       @Query("lang") String lang);

    @POST("service-info")
    Call<ServicesInfoResponse> getServicesInfo(@Header("Authorization") String access_token,
                                               @Query("service_id") String service_id,
                                               @Query("lang") String lang);

    @Multipart
    @POST("add-service")
    Call<BaseResponse> addService(@Header("Authorization") String access_token,
                                  @Query("name") String name,
                                  @Part MultipartBody.Part avatar,
                                  @Query("category_id") int category_id,
                                  @Query("price") String price,
                                  @Query("details") String details,
                                  @Query("lang") String lang);

    /**
     * The image-bearing edit posts to the same path as editServiceWithoutImage below and sends the
     * same query values plus one file part.
     */
    @Multipart
    @POST("edit-service")
    Call<BaseResponse> editService(@Header("Authorization") String access_token,
                                   @Query("service_id") String service_id,
                                   @Query("name") String name,
                                   @Part MultipartBody.Part avatar,
                                   @Query("category_id") int category_id,
                                   @Query("price") String price,
                                   @Query("details") String details,
                                   @Query("lang") String lang);

    @POST("edit-service")
    Call<BaseResponse> editServiceWithoutImage(@Header("Authorization") String access_token,
                                               @Query("service_id") String service_id,
                                               @Query("name") String name,
                                               @Query("category_id") int category_id,
                                               @Query("price") String price,
                                               @Query("details") String details,
                                               @Query("lang") String lang);

    /**
     * Deletion is keyed only by service_id and authorised by the token header.
     */
    @POST("delete-service")
    Call<BaseResponse> deleteService(@Header("Authorization") String access_token,
                                     @Query("service_id") String service_id,
                                     @Query("lang") String lang);

    /**
     * The return type is AddressResponse, so the reply parses into that model even though the
     * parameters match the other paged provider lists.
     */
    @POST("addresses")
    Call<AddressResponse> getAddress(@Header("Authorization") String access_token,
                                                       @Query("provider_id") String provider_id,
                                                       @Query("page") int page,
                                                       @Query("lang") String lang);

    /**
     * All addresses travel as one query value, so any list must be encoded into a single string
     * before the call.
     */
    @POST("add-address")
    Call<BaseResponse> addNewAddress(@Header("Authorization") String access_token,
                                                   @Query("addresses") String addresses,
                                                   @Query("lang") String lang);

    @GET("about-and-terms")
    Call<AboutResponse> getAboutAndTerms(@Query("lang") String lang);

    /**
     * Unauthenticated. keyword filters the results and page selects the slice, as with the other
     * paged lists.
     */
    @POST("questions")
    Call<QuestionsResponse> getQuestions(@Query("keyword") String keyword,
                                         @Query("page") int page,
                                         @Query("lang") String lang);

    /**
     * Posts to the same path as contactUs. With only lang sent, this call fetches the contact
     * information.
     */
    @POST("contact-info")
    Call<ContactInfoResponse> getContactInfo(@Query("lang") String lang);

    /**
     * Same path and response type as getContactInfo; adding message and phone to the query is the
     * only difference between the two requests.
     */
    @POST("contact-info")
    Call<ContactInfoResponse> contactUs(@Query("message") String message,
                                        @Query("phone") String phone,
                                        @Query("lang") String lang);

    @POST("offers")
    Call<OffersResponse> getOffers(@Header("Authorization") String access_token,
                                   @Query("provider_id") String provider_id,
                                   @Query("page") int page,
                                   @Query("lang") String lang);

    /**
     * Unlike the other detail endpoints, no token header is sent; offer_id alone selects the
     * offer.
     */
    @POST("offer-info")
    Call<OfferDetailsResponse> getOfferDetails(@Query("offer_id") String offer_id,
                                   @Query("lang") String lang);


    @POST("products")
    Call<ProductResponse> getProducts(@Header("Authorization") String access_token,
                                      @Query("provider_id") String provider_id,
                                      @Query("page") int page,
                                      @Query("lang") String lang);

    /**
     * Detail counterpart of getProducts, keyed by product_id and parsed into ProductInfoResponse.
     */
    @POST("product-info")
    Call<ProductInfoResponse> getProductsInfo(@Header("Authorization") String access_token,
                                              @Query("product_id") String product_id,
                                              @Query("lang") String lang);

    /**
     * The list parameter adds one multipart part per element, so several images can go in one
     * request. All text fields, including barcode, stay in the query.
     */
    @Multipart
    @POST("add-product")
    Call<BaseResponse> addProduct(@Header("Authorization") String access_token,
                                  @Query("name") String name,
                                  @Query("category_id") int category_id,
                                  @Query("price") String price,
                                  @Query("details") String details,
                                  @Part List<MultipartBody.Part> image,
                                  @Query("barcode") String barcode,
                                  @Query("lang") String lang);


    /**
     * deleted_images is one string sent next to the list of new image parts, so a single request
     * can both remove and add pictures.
     */
    @Multipart
    @POST("edit-product")
    Call<BaseResponse> editProduct(@Header("Authorization") String access_token,
                                   @Query("product_id") String product_id,
                                   @Query("name") String name,
                                   @Query("category_id") int category_id,
                                   @Query("price") String price,
                                   @Query("details") String details,
                                   @Query("deleted_images") String deleted_images,
                                   @Part List<MultipartBody.Part> image,
                                   @Query("lang") String lang);

    /**
     * Multipart-free variant of the same path for edits that add no new pictures. It still sends
     * deleted_images, so removals work without uploading anything.
     */
    @POST("edit-product")
    Call<BaseResponse> editProductWithoutImages(@Header("Authorization") String access_token,
                                                @Query("product_id") String product_id,
                                                @Query("name") String name,
                                                @Query("category_id") int category_id,
                                                @Query("price") String price,
                                                @Query("details") String details,
                                                @Query("deleted_images") String deleted_images,
                                                @Query("lang") String lang);

    @POST("delete-product")
    Call<BaseResponse> deleteProduct(@Header("Authorization") String access_token,
                                     @Query("product_id") String product_id,
                                     @Query("lang") String lang);

    /**
     * start and end are plain strings, so their format is whatever text the caller passes.
     */
    @Multipart
    @POST("add-offer")
    Call<BaseResponse> addNewOffer(@Header("Authorization") String access_token,
                                   @Query("name") String name,
                                   @Part MultipartBody.Part image,
                                   @Query("category_id") int category_id,
                                   @Query("start") String start,
                                   @Query("details") String details,
                                   @Query("end") String end,
                                   @Query("lang") String lang);

    /**
     * Retrofit omits a query pair whose String value is null, so keyword, provider_id, filter_type
     * and category_id can each be left out. page is an int and is always sent. Results parse into
     * ProductResponse, the same model as the product list.
     */
    @POST("search")
    Call<ProductResponse> getSearch(@Query("keyword") String keyword,
                                    @Query("provider_id") String provider_id,
                                    @Query("filter_type") String filter_type,
                                    @Query("category_id") String category_id,
                                    @Query("page") int page,
                                    @Query("lang") String lang);

    /**
     * Creates a favourites menu by name; getFavoriteMenus lists the menus, whose ids are then
     * passed as menu_id.
     */
    @POST("add-menu")
    Call<BaseResponse> addMenu(@Header("Authorization") String access_token,
                               @Query("name") String name);

    @POST("favourite-menus")
    Call<FavoritesMenuResponse> getFavoriteMenus(@Header("Authorization") String access_token);

    @POST("favourites")
    Call<FavouriteResponse> getMyFavourite(@Header("Authorization") String access_token,
                                           @Query("menu_id") String menu_id);

    /**
     * item_type goes with item_id, so the same id space can refer to different kinds of item.
     */
    @POST("add-favourite")
    Call<BaseResponse> addToMyFavourite(@Header("Authorization") String access_token,
                                                  @Query("menu_id") String menu_id,
                                                  @Query("item_id") String item_id,
                                                  @Query("item_type") String item_type);

    /**
     * Removal takes no menu_id, only the item id and type.
     */
    @POST("remove-favourite")
    Call<BaseResponse> removeFromMyFavourite(@Header("Authorization") String access_token,
                                        @Query("item_id") String item_id,
                                        @Query("item_type") String item_type);

    /**
     * device_id is sent with the token, so the server can tell which device is logging out.
     */
    @POST("logout")
    Call<BaseResponse> logout(@Header("Authorization") String access_token,
                              @Query("device_id") String device_id,
                              @Query("lang") String lang);

    /**
     * Paged like the other lists, but no lang is sent.
     */
    @POST("notifications")
    Call<NotificationResponse> getNotifications(@Header("Authorization") String access_token,
                                                @Query("page") int page);

    @POST("remove-notification")
    Call<BaseResponse> deleteNotification(@Header("Authorization") String access_token,
                                          @Query("notification_id") String notification_id);

    /**
     * Posts to edit-profile with only the mute_notifications int. Being a primitive, it is always
     * present, for example 1 or 0.
     */
    @POST("edit-profile")
    Call<RegisterResponse> notificationStatus(@Header("Authorization") String access_token,
                                                  @Query("mute_notifications") int mute_notifications);

    @POST("profile")
    Call<RegisterResponse> myProfile(@Header("Authorization") String access_token);

    /**
     * category_id is a primitive int and is always sent; passing 0 sends category_id=0 rather than
     * leaving the field out.
     */
    @POST("edit-profile")
    Call<RegisterResponse> editProfile(@Header("Authorization") String access_token,
                                       @Query("name") String name,
                                       @Query("phone") String phone,
                                       @Query("email") String email,
                                       @Query("lang") String lang,
                                       @Query("category_id") int category_id);

    /**
     * Multipart version of editProfile: the same query values plus one avatar part, parsed into
     * RegisterResponse.
     */
    @Multipart
    @POST("edit-profile")
    Call<RegisterResponse> editProfileWithImage(@Header("Authorization") String access_token,
                                                @Query("name") String name,
                                                @Query("phone") String phone,
                                                @Query("email") String email,
                                                @Part MultipartBody.Part avatar,
                                                @Query("lang") String lang,
                                                @Query("category_id") int category_id);

    /**
     * The complaint text is sent under the query name question.
     */
    @POST("add-complain")
    Call<BaseResponse> addComplains(@Header("Authorization") String access_token,
                                    @Query("question") String question,
                                    @Query("lang") String lang);

    /**
     * Unauthenticated paged list of complaints.
     */
    @POST("complains")
    Call<ComplainsResponse> getComplains(@Query("page") int page,
                                         @Query("lang") String lang);

    @POST("provider-contact-info")
    Call<ProviderContactInfoResponse> getProviderContactInfo(@Header("Authorization") String access_token,
                                                             @Query("provider_id") String provider_id);

    /**
     * Every contact field is a query value, and the reply uses the same
     * ProviderContactInfoResponse model as getProviderContactInfo.
     */
    @POST("edit-contact-info")
    Call<ProviderContactInfoResponse> editProviderContactInfo(@Header("Authorization") String access_token,
                                                              @Query("whats_up") String whats_up,
                                                              @Query("facebook") String facebook,
                                                              @Query("twitter") String twitter,
                                                              @Query("website") String website,
                                                              @Query("phone") String phone,
                                                              @Query("lang") String lang);

    /**
     * Reviews page like other lists but take no lang.
     */
    @POST("reviews")
    Call<ReviewResponse> getReviews(@Header("Authorization") String access_token,
                                    @Query("provider_id") String provider_id,
                                    @Query("page") int page);

    /**
     * rate is a float converted with String.valueOf, so 4.5f goes out as rate=4.5.
     */
    @POST("add-review")
    Call<BaseResponse> addNewReview(@Header("Authorization") String access_token,
                                    @Query("provider_id") String provider_id,
                                    @Query("comment") String comment,
                                    @Query("rate") float rate);

    /**
     * type is sent next to comment_id in the query.
     */
    @POST("like")
    Call<BaseResponse> like(@Header("Authorization") String access_token,
                            @Query("comment_id") String comment_id,
                            @Query("type") String type);

    @POST("report-review")
    Call<BaseResponse> sendReportReview(@Header("Authorization") String access_token,
                                         @Query("comment_id") String comment_id);

    /**
     * reason is sent as free text in the query.
     */
    @POST("report-provider")
    Call<BaseResponse> sendReportProvider(@Header("Authorization") String access_token,
                                        @Query("provider_id") String provider_id,
                                        @Query("reason") String reason);


    /**
     * Only the token header is sent; it alone identifies the account to delete.
     */
    @POST("delete-account")
    Call<BaseResponse> deleteAccount(@Header("Authorization") String access_token);

    /**
     * Same shape as resetPassword: form-body password, query lang, token header. The two differ
     * only in the path.
     */
    @FormUrlEncoded
    @POST("change-password")
    Call<BaseResponse> changePassword(@Header("Authorization") String access_token,
                                  @Field("password") String password,
                                  @Query("lang") String lang);
}
