/*
 * Groups package-private constants for the application title, version details and minimum code key
 * length and bits; as compile-time constants they are copied into each class that reads them, so
 * changing one needs those classes recompiled.
 */
package pc32;

/**
 * VersionControl - This class defines constants for the application version
 * and the minimum code key settings.
 */
public class VersionControl {

	public static final String COPYRIGHT = "COPYRIGHT 2005 EXAMPLE VENDOR INC. - ALL RIGHTS RESERVED.";
	public static final String PROSECUTION = "UNAUTHORIZED USE OF THIS CODE WILL BE PROSECUTED TO THE FULLEST EXTENT OF THE LAW.";

	static final String maxError = "10-048";
	/**
	 * Nothing derives this from maxError, so both must be edited together.
	 */
	static final String ver = "10"; // first two digits of maxError above
	static final int mkl = 4; // min key length
	static final int mkb = 32; // min key bits

	static final String appTitle = "ProCypher Evaluation Version";
	static final String version = "1.0";
	static final String build = "20060630-01";
	static final String website = "www.vendor.example";
	static final String copyright = "Example Vendor Inc. 2006";
	static final String contact = "contact@vendor.example";

} // VersionControl
