/*
 * Holds the suspended state of ProductClient.getAllProductsStatic, including the saved useCache
 * flag. On resumption it re-enters that method with this object as continuation.
 */
package talnolor;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@DebugMetadata(c = "de.rendavia.mobileservice.product.ProductRequestHandlerImpl", f = "ProductRequestHandlerImpl.kt", l = {
		35,
		42
}, m = "getAllProductsStatic")
public final class GetAllProductsStaticContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final ProductClient owner;
	public boolean useCache;

	public GetAllProductsStaticContinuation(ProductClient productClient, ContinuationImpl continuation) {
		super(continuation);
		this.owner = productClient;
	}

	@Override
	public final Object invokeSuspend(Object object) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		this.result = object;
		// The sign bit marks a resumption; the lower bits keep the resume step.
		this.label |= Integer.MIN_VALUE;
		return this.owner.getAllProductsStatic(null, false, this);
	}
}
