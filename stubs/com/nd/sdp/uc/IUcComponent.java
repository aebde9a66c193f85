// Stand-in for the user-centre component interface that other components name.
package com.nd.sdp.uc;

public interface IUcComponent {
}
