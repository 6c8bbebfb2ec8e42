/* Stand-in for the native av2png library (a Go library in its real form): it hands the work to ffmpeg. */
#include <stddef.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

typedef struct { const char *p; ptrdiff_t n; } GoString;

// Runs ffmpeg on the input's first frame under coreutils timeout (0: none); 0 when it succeeded.
static int ffmpeg(GoString input, GoString output, long long timeout, char *filter, char *codec) {
	char t[32], *in = strndup(input.p, input.n), *out = strndup(output.p, output.n);
	snprintf(t, sizeof t, "%lld", timeout);
	char *argv[] = {"timeout", "-k", "1", t, "ffmpeg", "-nostdin", "-v", "error", "-y", "-i", in, "-frames:v", "1", "-vf", filter,
		"-c:v", codec, "-f", "image2", "-update", "1", out, NULL};
	int status = -1;
	if (!codec) {
		argv[15] = out;
		argv[16] = NULL;
	}
	pid_t pid = fork();
	if (pid == 0) {
		execvp(argv[0], argv);
		_exit(127);
	}
	if (pid > 0) {
		waitpid(pid, &status, 0);
	}
	free(in);
	free(out);
	return !(pid > 0 && WIFEXITED(status) && WEXITSTATUS(status) == 0);
}

int Av2PNGFile(GoString input, GoString output, long long timeout) {
	return ffmpeg(input, output, timeout, "null", "png");
}

int Av2JPGFile(GoString input, GoString output, long long timeout) {
	return ffmpeg(input, output, timeout, "null", "mjpeg");
}

// The w x h rectangle at x, y, in the format that the output's extension names.
int Trimming(GoString input, GoString output, long long x, long long y, long long w, long long h) {
	char crop[128];
	snprintf(crop, sizeof crop, "crop=%lld:%lld:%lld:%lld:exact=1", w, h, x, y);
	return ffmpeg(input, output, 0, crop, NULL);
}
