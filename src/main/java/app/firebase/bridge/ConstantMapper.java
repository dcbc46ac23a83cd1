package app.firebase.bridge;

public final class ConstantMapper implements f9.c_2 {
	public final x7.e_2 value; 
	public final int mode;
	public ConstantMapper(x7.e_2 value, int mode) {
		this.mode = mode;
		this.value = value;
	}

	/**
	 * Both modes return the same value; the cast only rejects non-Boolean input, and null passes.
	 */
	@Override
	public final Object apply(Object input) {
		switch(mode) {
		case 0:
			Boolean bool = (Boolean)input; // Explicit cast to trigger casting failure where present.
			return value;
		default:
			Boolean bool2 = (Boolean)input; // Explicit cast to trigger casting failure where present.
			return value;
		}
	}
}
