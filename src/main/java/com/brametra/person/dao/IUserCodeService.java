/*
 * Retrofit contract that posts a request body to the GetPersons path under the client's base URL,
 * emitting an EnWorkIdAndIdsGet.
 */
package com.brametra.person.dao;

import com.brametra.person.bean.EnWorkIdAndIdsGet;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface IUserCodeService {
    @POST("/ServiceHost/ToDoList/json/GetPersons")
    Observable<EnWorkIdAndIdsGet> getUserCode(@Body RequestBody requestBody);
}
