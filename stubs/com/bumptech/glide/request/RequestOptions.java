// Stand-in for Glide's RequestOptions (not the library, whose non-public members the loading dialog reads).
package com.bumptech.glide.request;

/**
 * Has none of Glide's static factories, such as centerCropTransform.
 */
public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
