// Stand-in for Google Play services' ApiExceptionMapper: the sign-in stand-in reports its own ApiException, so there is nothing to map.
package com.google.android.gms.common.api.internal;

public class ApiExceptionMapper {
}
