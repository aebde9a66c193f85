/*
 * Declares fetching person records for a list of uids over the network.
 */
package com.brametra.person.service;

import com.brametra.person.bean.PersonBean;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public interface IHttpPersonService {
    PersonBean getPersonId(List<Long> ids) throws DaoException;
}
