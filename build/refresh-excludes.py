#!/usr/bin/env python3
"""Rewrites build/excluded-sources.txt (or $EXCLUDES_OUT): compiles src/main/java, then src/test/java, (with stubs/java and the R classes of
the last `mvn generate-sources` in $BUILD_DIR, default target), leaves out each file that fails, and repeats until the rest compiles.
Each line names a left-out file and the first error that kept it out. Run from the project root; SHOW=regex prints every error of the files it matches."""
import os, re, subprocess, sys, tempfile

build = os.environ.get('BUILD_DIR', 'target')
cpfile = os.path.join(build, 'classpath.txt')
if not os.path.exists(cpfile):
    subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dbuild.dir=' + os.path.abspath(build),
                    '-Dmdep.outputFile=' + os.path.abspath(cpfile)], check=True)
cp = open(cpfile).read().strip() + os.pathsep + os.path.join(build, 'classes')

def sources(root):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.java'))

app = sources('src/main/java')
fixed = sources('stubs/java')
# the R classes change only with the resources: compile them once per generate-sources
rsrc = sources(os.path.join(build, 'generated-sources', 'r'))
rout = os.path.join(build, 'r-classes')
stamp = str(max(os.path.getmtime(f) for f in rsrc))
if not os.path.exists(rout + '.stamp') or open(rout + '.stamp').read() != stamp:
    subprocess.run(['javac', '-nowarn', '-d', rout] + rsrc, check=True)
    open(rout + '.stamp', 'w').write(stamp)
cp += os.pathsep + rout
err = re.compile(r'^(\S+\.java):\d+: error: (.*)$')
out = tempfile.mkdtemp()

def fixpoint(root, srcs, fixed, cp, dest):
    """Compiles srcs (less the failing ones) with fixed into dest; returns {failing file: first error}."""
    excluded = {}
    while True:
        with open(os.path.join(out, 'files'), 'w') as fl:
            fl.write('\n'.join([f for f in srcs if f not in excluded] + fixed))
        r = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                            '-sourcepath', '', '-implicit:none', '-d', dest, '-cp', cp,
                            '@' + os.path.join(out, 'files')], capture_output=True, text=True)
        failing = {}
        lines = r.stderr.splitlines()
        for i, line in enumerate(lines):
            m = err.match(line)
            if m:
                sym = [l.strip() for l in lines[i + 1:i + 5] if l.strip().startswith('symbol:')]
                failing.setdefault(os.path.relpath(m.group(1)), m.group(2) + (' (' + sym[0] + ')' if sym else ''))
        if os.environ.get('SHOW') and not excluded:  # every error of the matching files, first round
            show, keep = re.compile(os.environ['SHOW']), False
            for line in lines:
                m = err.match(line)
                keep = bool(show.search(m.group(1))) if m else keep
                if keep:
                    print(line, file=sys.stderr)
        others = [f for f in failing if not f.startswith(root)]
        if others:
            sys.exit('errors outside %s:\n' % root + '\n'.join(f + ': ' + failing[f] for f in others))
        if r.returncode == 0 or not failing:
            return excluded
        excluded.update(failing)
        print(len(excluded), 'left out', file=sys.stderr)

excluded = fixpoint('src/main/java/', app, fixed, cp, os.path.join(out, 'c'))
tests = sources('src/test/java')
excluded.update(fixpoint('src/test/java/', tests, [], cp + os.pathsep + os.path.join(out, 'c'), os.path.join(out, 't')))
with open(os.environ.get('EXCLUDES_OUT', 'build/excluded-sources.txt'), 'w') as f:
    f.write('# Sources left out of the build, one a line with the first error that keeps it out.\n'
            '# Written by build/refresh-excludes.py; the pom reads it.\n')
    for path in sorted(excluded):
        f.write('%s  # %s\n' % (path.split('/java/', 1)[1], excluded[path]))
print(len(app) + len(tests) - len(excluded), 'of', len(app) + len(tests), 'sources and tests compile')
