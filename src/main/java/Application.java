/*
 * Converts the first argument's file to a JPG at the second argument and prints the returned JSON
 * status.
 */
import com.teldatro.system.Av2Png;

public class Application {

	public static void main(String[] args) {
		String input = args[0];
		String output = args[1];
		String err = Av2Png.Av2JPG(input, output, 10);
		System.out.println("Go says: "+err);
	}

}
